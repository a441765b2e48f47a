/*
 * Gson maps a JSON payment response into the BaseResponse fields plus one nested Data object.
 * Every field in Data is a String with Lombok-generated accessors, and equality includes the
 * inherited fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuPaymentInvestRes extends BaseResponse {

    /**
     * This is null when the data key is absent from the JSON.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @lombok.Data
    public static class Data {

        @SerializedName("reference")
        @Expose
        private String reference;
        @SerializedName("vaNumber")
        @Expose
        private String vaNumber;
        @SerializedName("merchantCode")
        @Expose
        private String merchantCode;
        /**
         * Kept as text, so parse it before using it in arithmetic.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        /**
         * Stored as the raw string, with no URL type or format check applied.
         */
        @SerializedName("paymentUrl")
        @Expose
        private String paymentUrl;
        @SerializedName("statusMessage")
        @Expose
        private String statusMessage;
        @SerializedName("statusCode")
        @Expose
        private String statusCode;

    }
}
