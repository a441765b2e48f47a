/*
 * Gson maps a JSON payment-info response onto these classes. BaseResponse supplies the shared
 * top-level fields, and the data array becomes a list of Data records. Lombok generates getters,
 * setters, equals, hashCode and toString for every String field, and equality also compares the
 * inherited fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuGetRedirectPaymentInfoRes extends BaseResponse {
    /**
     * Gson leaves this null when the data key is missing, and an empty JSON array gives an empty
     * list, so callers should handle both cases.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    /**
     * Each entry implements Serializable, so one entry can go through Java serialization without
     * the enclosing response.
     */
    @lombok.Data
    public static class Data implements Serializable {
        @SerializedName("reference")
        @Expose
        private String reference;

        @SerializedName("tgl_trans")
        @Expose
        private String tgl_trans;

        @SerializedName("nama_nasabah")
        @Expose
        private String nama_nasabah;

        @SerializedName("desc_payment")
        @Expose
        private String desc_payment;

        @SerializedName("no_rekening")
        @Expose
        private String no_rekening;

        @SerializedName("paymentMethod")
        @Expose
        private String paymentMethod;

        @SerializedName("jam_trans")
        @Expose
        private String jam_trans;

        /**
         * Kept as the raw JSON text, so any arithmetic needs parsing first.
         */
        @SerializedName("paymentAmount")
        @Expose
        private String paymentAmount;
    }
}
