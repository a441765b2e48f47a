/*
 * Gson maps a JSON disbursement-inquiry response here. Unlike the payment-info response, data is a
 * single object, not an array. The inherited BaseResponse fields count in equals and hashCode.
 * With @Expose on each field, the mapping also holds when Gson skips fields that lack that
 * annotation.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuInquiryDisbursementRes extends BaseResponse {
    /**
     * This is null when the data key is absent, so check it before reading any nested field.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @lombok.Data
    public static class Data {

        @SerializedName("bankAccount")
        @Expose
        private String bankAccount;

        /**
         * Kept as text, so parse it before comparing or summing amounts.
         */
        @SerializedName("amountTransfer")
        @Expose
        private String amountTransfer;

        @SerializedName("disburseId")
        @Expose
        private String disburseId;

        @SerializedName("bankCode")
        @Expose
        private String bankCode;

        @SerializedName("custRefNumber")
        @Expose
        private String custRefNumber;

        @SerializedName("responseDesc")
        @Expose
        private String responseDesc;

        @SerializedName("accountName")
        @Expose
        private String accountName;

        @SerializedName("email")
        @Expose
        private String email;

        /**
         * Read as a plain string, and nothing in this class interprets it.
         */
        @SerializedName("responseCode")
        @Expose
        private String responseCode;
    }
}
