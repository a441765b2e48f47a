/*
 * Maps a JSON response listing payment transactions, each with reference, amount, fee, merchant
 * order id and status, onto objects. The entries sit under the "data" key, and the shared response
 * fields come from BaseResponse.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash codes compare the BaseResponse fields as well as the list, because callSuper
 * is set.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuCheckTransactionPaymentRes extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<Data> data;

    // Qualified because the nested class name shadows the Lombok annotation here
    @lombok.Data
    public static class Data {
        @Expose
        @SerializedName("reference")
        private String reference;
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("fee")
        private String fee;
        @Expose
        @SerializedName("merchantOrderId")
        private String merchantOrderId;
        @Expose
        @SerializedName("statusMessage")
        private String statusMessage;
        @Expose
        @SerializedName("statusCode")
        private String statusCode;
    }

}
