/*
 * Gson maps a JSON body whose data key holds a list of rows into this response; each row has
 * string amounts, a string date and an int count. Lombok generates the accessors and equality.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanGetJadwalAngsuranRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        @SerializedName("angsuran_pokok")
        @Expose
        private String angsuran_pokok;
        @SerializedName("angsuran_bunga")
        @Expose
        private String angsuran_bunga;
        /**
         * Unlike the string amounts, this is an int, so Gson fails on a non-numeric value here and
         * a missing key leaves 0.
         */
        @SerializedName("angsuran_ke")
        @Expose
        private int angsuran_ke;
        @SerializedName("tgl_trans")
        @Expose
        private String tgl_trans;
        @SerializedName("angsuran_total")
        @Expose
        private String angsuran_total;
    }
}
