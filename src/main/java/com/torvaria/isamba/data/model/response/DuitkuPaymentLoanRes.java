/*
 * Models the JSON body of a loan payment response: Gson maps the "data" object onto the nested
 * Data holder, alongside whatever BaseResponse holds. Lombok generates accessors, equals, hashCode
 * and toString, and equals also compares the inherited fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuPaymentLoanRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Written as lombok.Data because the nested class named Data would otherwise shadow the
     * annotation's simple name.
     */
    @lombok.Data
    public static class Data {

        @Expose
        @SerializedName("reference")
        private String reference;

        @Expose
        @SerializedName("vaNumber")
        private String vaNumber;

        @Expose
        @SerializedName("merchantCode")
        private String merchantCode;

        /**
         * The amount stays text, so callers must parse it themselves.
         */
        @Expose
        @SerializedName("amount")
        private String amount;

        @Expose
        @SerializedName("paymentUrl")
        private String paymentUrl;

        @Expose
        @SerializedName("statusMessage")
        private String statusMessage;

        @Expose
        @SerializedName("statusCode")
        private String statusCode;

    }

}
