/*
 * Gson deserialization target whose "data" array carries entries that pair an account number with
 * a balance. Lombok generates the accessors, and equality includes the BaseResponse fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NasabahInvestInfoSaldoRes extends BaseResponse {


    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {

        @Expose
        @SerializedName("no_rekening")
        private String no_rekening;

        /**
         * Arrives as raw text, so callers must parse it before doing arithmetic.
         */
        @Expose
        @SerializedName("saldo_akhir")
        private String saldo_akhir;

    }

}
