/*
 * Gson response model whose "data" member is a list of records, each with twelve string fields
 * bound to the JSON names given in @SerializedName. Lombok @Data supplies the accessors, equals,
 * hashCode and toString for both classes.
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
public class NasabahInvestAccountAllRes extends BaseResponse{

    /**
     * This stays null when the JSON has no "data" member.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable{

        /**
         * Every value is held as a String, and Gson's String reader also accepts a JSON number
         * here by keeping its text.
         */
        @SerializedName("nasabah_id")
        @Expose
        private String nasabah_id;

        @SerializedName("tgl_jt")
        @Expose
        private String tgl_jt;

        @SerializedName("suku_bunga")
        @Expose
        private String suku_bunga;

        @SerializedName("setoran_per_bln")
        @Expose
        private String setoran_per_bln;

        @SerializedName("nama_nasabah")
        @Expose
        private String nama_nasabah;

        @SerializedName("tgl_register")
        @Expose
        private String tgl_register;

        @SerializedName("no_rekening")
        @Expose
        private String no_rekening;

        @SerializedName("hp")
        @Expose
        private String hp;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("kode_produk")
        @Expose
        private String kode_produk;

        @SerializedName("deskripsi_produk")
        @Expose
        private String deskripsi_produk;

        @SerializedName("kode_jenis")
        @Expose
        private String kode_jenis;
    }
}
