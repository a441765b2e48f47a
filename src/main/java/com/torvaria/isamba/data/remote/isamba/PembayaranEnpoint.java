package com.torvaria.isamba.data.remote.isamba;

public class PembayaranEnpoint {
	public class Pembayaran {
		/**
		 * The leading slash makes these paths absolute. Retrofit resolves them against the base
		 * URL's host root and drops any base path.
		 */
		private static final String PEMBAYARAN = "/";
		
		public static final String SIMPANAN = PEMBAYARAN + "020103";
		public static final String PINJAMAN = PEMBAYARAN + "020212";
	}
}
