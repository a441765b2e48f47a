/*
 * Gson response model holding a list of account records, each made of flat text fields plus two
 * numeric payment amounts; Lombok generates accessors, equality and toString for both classes.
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
public class LoanNasabahAccountRes extends BaseResponse {

    /**
     * This stays null when the JSON lacks a "data" key, so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {

        @Expose
        @SerializedName("satuan_waktu_angsuran")
        private String satuan_waktu_angsuran;

        @Expose
        @SerializedName("tgl_realisasi")
        private String tgl_realisasi;

        @Expose
        @SerializedName("jml_angsuran")
        private String jml_angsuran;

        @Expose
        @SerializedName("tgl_jatuh_tempo")
        private String tgl_jatuh_tempo;

        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;

        @Expose
        @SerializedName("hp")
        private String hp;

        @Expose
        @SerializedName("no_rekening")
        private String no_rekening;

        @Expose
        @SerializedName("kode_kantor")
        private String kode_kantor;

        @Expose
        @SerializedName("kode_produk")
        private String kode_produk;

        @Expose
        @SerializedName("alamat")
        private String alamat;

        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;

        @Expose
        @SerializedName("nama_ibu_kandung")
        private String nama_ibu_kandung;

        /**
         * Amounts and counts like this one are kept as strings, so parse them before doing
         * arithmetic.
         */
        @Expose
        @SerializedName("jml_pinjaman")
        private String jml_pinjaman;

        @Expose
        @SerializedName("kode_integrasi")
        private String kode_integrasi;

        @Expose
        @SerializedName("hari_menunggak")
        private String hari_menunggak;

        /**
         * Being primitive, this reads as 0.0 when the key is absent, while missing string fields
         * stay null.
         */
        @Expose
        @SerializedName("pembayaran_pokok")
        private double pembayaran_pokok;

        @Expose
        @SerializedName("pembayaran_bunga")
        private double pembayaran_bunga;

    }

}
