/*
 * Holds the parsed body of a response carrying a list of debit records, each keeping its values as
 * strings under the JSON keys named in the annotations. Gson fills the fields by reflection
 * through @SerializedName. Lombok's @Data generates accessors, equals, hashCode and toString, and
 * callSuper = true makes equality include the fields inherited from BaseResponse.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Get list Nasabah Debit Records
 */

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class LoanNasabahDebitRecordsRes extends BaseResponse {

    /**
     * Maps the top-level "data" array; if that key is absent Gson leaves this null, so callers
     * should check before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data;

    /**
     * One array element; every field is a String, so amounts and dates such as plafond or
     * tgl_trans arrive unparsed and any conversion falls to the caller.
     */
    @lombok.Data
    public static class Data implements Serializable {
        @Expose
        @SerializedName("bankCode")
        private String bankCode;

        @Expose
        @SerializedName("bankName")
        private String bankName;

        @Expose
        @SerializedName("contact_name")
        private String contact_name;

        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;

        @Expose
        @SerializedName("hp")
        private String hp;

        @Expose
        @SerializedName("subbank_name")
        private String subbank_name;

        @Expose
        @SerializedName("plafond")
        private String plafond;

        @Expose
        @SerializedName("admin")
        private String admin;

        @Expose
        @SerializedName("alamat")
        private String alamat;

        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;

        @Expose
        @SerializedName("tgllahir")
        private String tgllahir;

        @Expose
        @SerializedName("tgl_trans")
        private String tgl_trans;

        @Expose
        @SerializedName("tgl_jatuh_tempo")
        private String tgl_jatuh_tempo;

        @Expose
        @SerializedName("jkw")
        private String jkw;

        @Expose
        @SerializedName("label_jkw")
        private String label_jkw;

        @Expose
        @SerializedName("jenis_id")
        private String jenis_id;

        @Expose
        @SerializedName("tempatlahir")
        private String tempatlahir;

        @Expose
        @SerializedName("no_id")
        private String no_id;

        @Expose
        @SerializedName("deskripsi")
        private String deskripsi;

        @Expose
        @SerializedName("judul")
        private String judul;

        @Expose
        @SerializedName("bank_account")
        private String bank_account;

        @Expose
        @SerializedName("status")
        private String status;

        /**
         * Unlike its neighbours this field is camelCase, so Lombok generates getDebitId while the
         * others keep underscores, e.g. getContact_name; the JSON key stays "debit_id".
         */
        @Expose
        @SerializedName("debit_id")
        private String debitId;

        @Expose
        @SerializedName("pengajuan_ke")
        private String pengajuan_ke;

        @Expose
        @SerializedName("keterangan")
        private String keterangan;

        @Expose
        @SerializedName("suku_bunga")
        private String suku_bunga;

        @Expose
        @SerializedName("jkw_type")
        private String jkw_type;

        @Expose
        @SerializedName("type_kredit")
        private String type_kredit;

        @Expose
        @SerializedName("satuan_waktu_angsuran")
        private String satuan_waktu_angsuran;

        @Expose
        @SerializedName("kode_produk")
        private String kode_produk;

        @Expose
        @SerializedName("admin_fee")
        private String admin_fee;
    }
}
