/*
 * Describes a response whose "data" array holds product entries of fifteen string fields each,
 * filled by Gson from the JSON keys named in @SerializedName and added to whatever BaseResponse
 * carries.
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
public class MainDebitStyleRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        /**
         * Every value, numeric-looking ones included, arrives as a String, so callers parse it
         * themselves and get null for keys absent from the JSON.
         */
        @SerializedName("score")
        @Expose
        private String score;

        @SerializedName("actualMoney")
        @Expose
        private String actualMoney;

        @SerializedName("jkw")
        @Expose
        private String jkw;

        @SerializedName("kode_produk")
        @Expose
        private String kode_produk;

        @SerializedName("plafond")
        @Expose
        private String plafond;

        @SerializedName("admin")
        @Expose
        private String admin;

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("deskripsi")
        @Expose
        private String deskripsi;

        @SerializedName("judul")
        @Expose
        private String judul;

        @SerializedName("suku_bunga")
        @Expose
        private String suku_bunga;

        @SerializedName("label_jkw")
        @Expose
        private String label_jkw;

        @SerializedName("type_kredit")
        @Expose
        private String type_kredit;

        @SerializedName("satuan_waktu_angsuran")
        @Expose
        private String satuan_waktu_angsuran;

        @SerializedName("jkw_type")
        @Expose
        private String jkw_type;

        @SerializedName("admin_fee")
        @Expose
        private String admin_fee;
    }
}
