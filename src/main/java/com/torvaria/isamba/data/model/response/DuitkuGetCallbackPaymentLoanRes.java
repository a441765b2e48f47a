/*
 * Gson-mapped model of a JSON response whose "data" object carries payment callback details, with
 * accessors generated by Lombok. Gson fills the nested Data holder from matching JSON keys, and
 * callers read the values through the generated getters.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; callSuper = true makes equals
 * and hashCode also call BaseResponse's own versions.
 */
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class DuitkuGetCallbackPaymentLoanRes extends BaseResponse {

	/**
	 * If the JSON has no "data" key, this field stays null, so callers must null-check before
	 * reading any payment value.
	 */
	@Expose
	@SerializedName("data")
	private Data data;

	/**
	 * Every field is a String, so amounts, periods and date or time values arrive unparsed and
	 * callers must convert them.
	 */
	@lombok.Data
	public static class Data {

		@Expose
		@SerializedName("merchantCode")
		private String merchantCode;

		@Expose
		@SerializedName("signature")
		private String signature;

		/**
		 * The JSON keys mix snake_case and camelCase; the key comes from SerializedName, so a Java
		 * field can be renamed without changing the JSON key it maps to.
		 */
		@Expose
		@SerializedName("desc_payment")
		private String desc_payment;

		@Expose
		@SerializedName("resultCode")
		private String resultCode;

		@Expose
		@SerializedName("no_rekening")
		private String no_rekening;

		@Expose
		@SerializedName("itemDetails")
		private String itemDetails;

		@Expose
		@SerializedName("expiryPeriod")
		private String expiryPeriod;

		@Expose
		@SerializedName("merchantOrderId")
		private String merchantOrderId;

		@Expose
		@SerializedName("paymentUrl")
		private String paymentUrl;

		@Expose
		@SerializedName("kode_kantor")
		private String kode_kantor;

		@Expose
		@SerializedName("productDetails")
		private String productDetails;

		@Expose
		@SerializedName("paymentAmount")
		private String paymentAmount;

		@Expose
		@SerializedName("reference")
		private String reference;

		@Expose
		@SerializedName("vaNumber")
		private String vaNumber;

		@Expose
		@SerializedName("tgl_trans")
		private String tgl_trans;

		@Expose
		@SerializedName("merchantUserInfo")
		private String merchantUserInfo;

		@Expose
		@SerializedName("phoneNumber")
		private String phoneNumber;

		@Expose
		@SerializedName("user_id")
		private String user_id;

		@Expose
		@SerializedName("paymentMethod")
		private String paymentMethod;

		@Expose
		@SerializedName("logmerchant_id")
		private String logmerchant_id;

		@Expose
		@SerializedName("additionalParam")
		private String additionalParam;

		@Expose
		@SerializedName("jam_trans")
		private String jam_trans;

		@Expose
		@SerializedName("customerVaName")
		private String customerVaName;

		@Expose
		@SerializedName("email")
		private String email;
	}

}
