/*
 * Models a list of payment methods: Gson reads the "data" array into Data entries, each pairing a
 * code and description with two fee values, all kept as strings.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuPaymentMethodRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data {

        @Expose
        @SerializedName("kode_payment")
        private String kodePayment;

        @Expose
        @SerializedName("desc_payment")
        private String descPayment;

        /**
         * Because these field names keep their underscores, Lombok names the accessors
         * getFee_service and getFee_adm.
         */
        @Expose
        @SerializedName("fee_service")
        private String fee_service;

        @Expose
        @SerializedName("fee_adm")
        private String fee_adm;

    }
}
