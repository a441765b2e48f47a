/*
 * Gson deserialization target for a response whose "data" key holds an array of account records.
 * Lombok generates accessors, equals, hashCode and toString, and equality also compares the
 * BaseResponse fields through callSuper.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NasabahInvestAccountRes extends BaseResponse {


    /**
     * Stays null when the JSON has no "data" key, so callers should check it before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {

        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;

        @Expose
        @SerializedName("tgl_jt")
        private String tgl_jt;

        @Expose
        @SerializedName("suku_bunga")
        private String suku_bunga;

        @Expose
        @SerializedName("setoran_per_bln")
        private String setoran_per_bln;

        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;

        @Expose
        @SerializedName("tgl_register")
        private String tgl_register;

        /**
         * Kept as a String like every field here, so no numeric parsing happens during
         * deserialization.
         */
        @Expose
        @SerializedName("no_rekening")
        private String no_rekening;

        @Expose
        @SerializedName("hp")
        private String hp;

    }

}
