/*
 * Gson-mapped response model whose "data" object carries many lists of lookup entries, each entry
 * a pair of strings (a code and its description or name, with DepProduk adding two more defaults).
 * Gson reads the JSON into MainSelectionRes, then into the nested Data holder, then into each
 * list's element class. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString for every class here.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the fields inherited from BaseResponse,
 * so two responses with identical data but different base fields are unequal.
 */
@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class MainSelectionRes extends BaseResponse {
    /**
     * Stays null when the JSON has no "data" key, so callers must check it before reading any
     * list.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Each list starts as null and keeps that value when its key is missing from the JSON. An
     * empty JSON array gives an empty list instead, so null means the key was absent and empty
     * means no entries.
     */
    @lombok.Data
    public static class Data {

        @SerializedName("css_kode_hunian")
        @Expose
        private List<CssKodeHunian> cssKodeHunians = null;
        @SerializedName("css_kode_group1")
        @Expose
        private List<CssKodeGroup1> cssKodeGroup1s = null;
        @SerializedName("css_kode_group4")
        @Expose
        private List<CssKodeGroup4> cssKodeGroup4s = null;
        @SerializedName("css_kode_group5")
        @Expose
        private List<CssKodeGroup5> cssKodeGroup5s = null;
        /**
         * The keys in its entries are the same as in the css_kode_group4 list, but they are read
         * into a separate class, DepKodeGroup4.
         */
        @SerializedName("dep_kode_group4")
        @Expose
        private List<DepKodeGroup4> depKodeGroup4s = null;
        @SerializedName("css_pemasukan_per_bulan")
        @Expose
        private List<CssPemasukanPerbulan> cssPemasukanPerbulans = null;
        @SerializedName("css_kode_pendidikan")
        @Expose
        private List<CssKodePendidikan> cssKodePendidikans = null;
        @SerializedName("css_kode_agunan")
        @Expose
        private List<CssKodeAgunan> cssKodeAgunans = null;
        /**
         * Gson matches this key character for character against the incoming JSON. Changing its
         * spelling to match the field name would leave this list null.
         */
        @SerializedName("css_kode_propvinsi")
        @Expose
        private List<CssKodeProvinsi> cssKodeProvinsis = null;
        @SerializedName("css_kode_lamakerja")
        @Expose
        private List<CssKodeLamakerja> cssKodeLamakerjas = null;
        @SerializedName("css_kode_jabatan")
        @Expose
        private List<CssKodeJabatan> cssKodeJabatans = null;
        @SerializedName("dep_produk")
        @Expose
        private List<DepProduk> depProduks = null;

    }

    /**
     * All four values are kept as the strings received. Code that needs the two defaults as
     * numbers must parse them and handle parse failures or nulls itself.
     */
    @lombok.Data
    public static class DepProduk {
        @SerializedName("kode_produk")
        @Expose
        private String kode_produk;
        @SerializedName("deskripsi_produk")
        @Expose
        private String deskripsi_produk;
        @SerializedName("suku_bunga_default")
        @Expose
        private String suku_bunga_default;
        @SerializedName("jkw_default")
        @Expose
        private String jkw_default;
    }

    @lombok.Data
    public static class CssKodeJabatan {
        @SerializedName("kode_jabatan")
        @Expose
        private String kode_jabatan;
        @SerializedName("deskripsi_jabatan")
        @Expose
        private String deskripsi_jabatan;
    }

    @lombok.Data
    public static class CssKodeLamakerja {
        @SerializedName("kode_lamakerja")
        @Expose
        private String kode_lamakerja;
        @SerializedName("deskripsi_lamakerja")
        @Expose
        private String deskripsi_lamakerja;
    }


    @lombok.Data
    public static class CssKodeProvinsi {
        @SerializedName("kode_provinsi")
        @Expose
        private String kode_provinsi;
        @SerializedName("nama_provinsi")
        @Expose
        private String nama_provinsi;
    }


    @lombok.Data
    public static class CssKodeAgunan {
        @SerializedName("kode_agunan")
        @Expose
        private String kode_agunan;
        @SerializedName("deskripsi_agunan")
        @Expose
        private String deskripsi_agunan;
    }


    @lombok.Data
    public static class CssKodePendidikan {
        @SerializedName("kode_pendidikan")
        @Expose
        private String kode_pendidikan;
        @SerializedName("deskripsi_pendidikan")
        @Expose
        private String deskripsi_pendidikan;
    }


    @lombok.Data
    public static class CssPemasukanPerbulan {

        /**
         * The description key uses the prefix desk_ rather than the deskripsi_ used by most other
         * entry classes. It has to stay as written for Gson to fill the field.
         */
        @SerializedName("kode_pemasukan_per_bulan")
        @Expose
        private String kode_pemasukan_per_bulan;
        @SerializedName("desk_pemasukan_per_bulan")
        @Expose
        private String desk_pemasukan_per_bulan;

    }


    /**
     * Same two keys as CssKodeGroup4, so an entry with equal values looks alike in both. They stay
     * unequal under the generated equals because the classes differ.
     */
    @lombok.Data
    public static class DepKodeGroup4 {

        @SerializedName("kode_group4")
        @Expose
        private String kode_group4;
        @SerializedName("deskripsi_group4")
        @Expose
        private String deskripsi_group4;
    }


    @lombok.Data
    public static class CssKodeGroup5 {
        @SerializedName("kode_group5")
        @Expose
        private String kode_group5;
        @SerializedName("deskripsi_group5")
        @Expose
        private String deskripsi_group5;

    }

    @lombok.Data
    public static class CssKodeGroup4 {

        @SerializedName("kode_group4")
        @Expose
        private String kode_group4;
        @SerializedName("deskripsi_group4")
        @Expose
        private String deskripsi_group4;

    }


    @lombok.Data
    public static class CssKodeGroup1 {
        @SerializedName("kode_group1")
        @Expose
        private String kode_group1;
        @SerializedName("deskripsi_group1")
        @Expose
        private String deskripsi_group1;

    }


    /**
     * Either field is null if its key is missing from an entry; Gson does not reject incomplete
     * entries.
     */
    @lombok.Data
    public static class CssKodeHunian {
        @SerializedName("kode_hunian")
        @Expose
        private String kode_hunian;

        @SerializedName("deskripsi_hunian")
        @Expose
        private String deskripsi_hunian;
    }


}
