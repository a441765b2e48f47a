/*
 * Gson response model for a list of records under the data key, one no_rekening per record with
 * its dates, amounts, contact and code fields. Every field is a String, so numbers and dates stay
 * raw text and callers must parse them. Lombok @Data supplies accessors, and callSuper makes
 * equality include BaseResponse fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanNasabahAccountAllRes extends BaseResponse {
    /**
     * This stays null when the JSON has no data key, while an empty JSON array gives an empty
     * list.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    /**
     * Serializable works here with no extra code, since every field is a String.
     */
    @lombok.Data
    public static class Data implements Serializable {

        @SerializedName("satuan_waktu_angsuran")
        @Expose
        private String satuan_waktu_angsuran;
        @SerializedName("tgl_realisasi")
        @Expose
        private String tgl_realisasi;
        @SerializedName("jml_angsuran")
        @Expose
        private String jml_angsuran;
        @SerializedName("tgl_jatuh_tempo")
        @Expose
        private String tgl_jatuh_tempo;
        @SerializedName("nama_nasabah")
        @Expose
        private String nama_nasabah;
        @SerializedName("hp")
        @Expose
        private String hp;
        @SerializedName("no_rekening")
        @Expose
        private String no_rekening;
        @SerializedName("kode_kantor")
        @Expose
        private String kode_kantor;
        @SerializedName("kode_produk")
        @Expose
        private String kode_produk;
        @SerializedName("alamat")
        @Expose
        private String alamat;
        @SerializedName("nasabah_id")
        @Expose
        private String nasabah_id;
        @SerializedName("nama_ibu_kandung")
        @Expose
        private String nama_ibu_kandung;
        @SerializedName("jml_pinjaman")
        @Expose
        private String jml_pinjaman;
        @SerializedName("kode_integrasi")
        @Expose
        private String kode_integrasi;
        /**
         * Like the other counts, this is text: Gson reads a numeric JSON value such as 5 as the
         * string "5".
         */
        @SerializedName("hari_menunggak")
        @Expose
        private String hari_menunggak;
        @SerializedName("status")
        @Expose
        private String status;
    }
}
