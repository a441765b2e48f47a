package com.torvaria.isamba.data.remote.isamba;

import com.torvaria.isamba.data.model.request.PembayaranPinjamanReq;
import com.torvaria.isamba.data.model.request.PembayaranSimpananReq;
import com.torvaria.isamba.main.base.BaseOtherResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PembayaranService {

	@POST(PembayaranEnpoint.Pembayaran.SIMPANAN)
	Call<BaseOtherResponse> pembayaranSimpanan(@Body PembayaranSimpananReq request);
	
	@POST(PembayaranEnpoint.Pembayaran.PINJAMAN)
	Call<BaseOtherResponse> pembayaranPinjaman(@Body PembayaranPinjamanReq request);
	
}
