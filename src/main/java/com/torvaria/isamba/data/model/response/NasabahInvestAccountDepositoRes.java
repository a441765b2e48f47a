/*
 * Holds a parsed server reply whose "data" key carries a list of account records, each a nested
 * Data object of String fields that Gson fills from the JSON key named in its @SerializedName.
 * Lombok generates the accessors, equals, hashCode, toString and the no-argument constructor, so
 * the class has no hand-written logic.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * With callSuper = true, equals and hashCode also compare the fields inherited from BaseResponse,
 * so two replies with the same list but different base fields are unequal.
 */
@NoArgsConstructor
@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestAccountDepositoRes extends BaseResponse {

    /**
     * Stays null when the JSON has no "data" key, because the field has no initialiser; an empty
     * JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    /**
     * Every field is a String, so any numeric or date conversion is left to the code that reads
     * the record.
     */
    @NoArgsConstructor
    @lombok.Data
    public static class Data implements Serializable{
        @SerializedName("persen_pph")
        @Expose
        private String persen_pph;

        @SerializedName("tgl_jt")
        @Expose
        private String tgl_jt;

        @SerializedName("nama_nasabah")
        @Expose
        private String nama_nasabah;

        @SerializedName("no_rekening")
        @Expose
        private String no_rekening;

        @SerializedName("tgl_mulai")
        @Expose
        private String tgl_mulai;

        @SerializedName("kode_kantor")
        @Expose
        private String kode_kantor;

        @SerializedName("deskripsi_produk")
        @Expose
        private String deskripsi_produk;

        @SerializedName("jml_deposito")
        @Expose
        private String jml_deposito;

        @SerializedName("kode_produk")
        @Expose
        private String kode_produk;

        @SerializedName("nasabah_id")
        @Expose
        private String nasabah_id;

        @SerializedName("suku_bunga")
        @Expose
        private String suku_bunga;

        @SerializedName("tgl_registrasi")
        @Expose
        private String tgl_registrasi;

        @SerializedName("jkw")
        @Expose
        private String jkw;

        @SerializedName("kode_integrasi")
        @Expose
        private String kode_integrasi;

        @SerializedName("hp")
        @Expose
        private String hp;
    }
}
