/*
 * Models the response to a disbursement request, mapping the JSON "data" object onto a nested Data
 * holder by the exact key names given in @SerializedName. Every value, including the transfer
 * amount, stays a String, so any numeric use needs parsing by the caller. Lombok supplies
 * accessors and value methods, and its equals and hashCode also cover BaseResponse.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuSendDisbursementRes extends BaseResponse {
    @Expose
    @SerializedName("data")
    private Data data;

    @lombok.Data
    public static class Data {
        @Expose
        @SerializedName("bankAccount")
        private String bankAccount;
        @Expose
        @SerializedName("amountTransfer")
        private String amountTransfer;
        @Expose
        @SerializedName("disburseId")
        private String disburseId;
        @Expose
        @SerializedName("bankCode")
        private String bankCode;
        @Expose
        @SerializedName("custRefNumber")
        private String custRefNumber;
        @Expose
        @SerializedName("responseDesc")
        private String responseDesc;
        @Expose
        @SerializedName("accountName")
        private String accountName;
        @Expose
        @SerializedName("email")
        private String email;
        /**
         * Because fields such as tgl_trans keep their underscores, Lombok gives them accessors
         * like getTgl_trans.
         */
        @Expose
        @SerializedName("tgl_trans")
        private String tgl_trans;
        @Expose
        @SerializedName("jam_trans")
        private String jam_trans;
        @Expose
        @SerializedName("nama_bank")
        private String nama_bank;
        @Expose
        @SerializedName("responseCode")
        private String responseCode;
    }
}
