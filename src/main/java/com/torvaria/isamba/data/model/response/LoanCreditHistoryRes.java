/*
 * Maps a JSON response body into a list of per-record entries whose keys are bound by
 * @SerializedName, with every value kept as a String, so amounts and dates are left for callers to
 * parse. Lombok generates the accessors, equals, hashCode and toString at compile time.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Equality includes the fields inherited from BaseResponse as well as data, so two responses with
 * equal lists but different base fields are not equal.
 */
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanCreditHistoryRes extends BaseResponse {

    /**
     * Stays null when the JSON carries no "data" key, while an empty JSON array gives an empty
     * list.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {

        @Expose
        @SerializedName("no_alternatif")
        private String no_alternatif;

        @Expose
        @SerializedName("keterangan")
        private String keterangan;

        @Expose
        @SerializedName("tunggakan_bunga")
        private String tunggakan_bunga;

        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;

        @Expose
        @SerializedName("no_rekening")
        private String no_rekening;

        @Expose
        @SerializedName("tagihan_bunga")
        private String tagihan_bunga;

        @Expose
        @SerializedName("baki_debet")
        private String baki_debet;

        @Expose
        @SerializedName("tunggakan_pokok")
        private String tunggakan_pokok;

        @Expose
        @SerializedName("tgl_trans")
        private String tgl_trans;

        @Expose
        @SerializedName("angsuran_bunga")
        private String angsuran_bunga;

        @Expose
        @SerializedName("tagihan_pokok")
        private String tagihan_pokok;

        @Expose
        @SerializedName("realisasi")
        private String realisasi;

        @Expose
        @SerializedName("total_angsuran")
        private String total_angsuran;

        @Expose
        @SerializedName("angsuran_pokok")
        private String angsuran_pokok;

        @Expose
        @SerializedName("my_kode_trans")
        private String my_kode_trans;

    }
}
