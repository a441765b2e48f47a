/*
 * Holds personal-info values for a nasabah as a Gson request body, layered on whatever IDReq
 * carries. Each field is bound to a fixed JSON key by @SerializedName, so renaming a Java field
 * leaves the wire format unchanged; callers fill it through Lombok setters before it is
 * serialized.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoPersonalInfoReq extends IDReq {
    @SerializedName(value = "nasabah_id")
    @Expose
    private String nasabah_id;

    @SerializedName(value = "nama_nasabah")
    @Expose
    private String nama_nasabah;

    @SerializedName(value = "no_id")
    @Expose
    private String no_id;

    @SerializedName(value = "jenis_kelamin")
    @Expose
    private String jenis_kelamin;

    /**
     * Every field, tgllahir and jml_tanggungan included, is a plain String with no format check
     * here, and unset fields stay null.
     */
    @SerializedName(value = "tgllahir")
    @Expose
    private String tgllahir;

    @SerializedName(value = "alamat")
    @Expose
    private String alamat;

    @SerializedName(value = "propinsi")
    @Expose
    private String propinsi;

    @SerializedName(value = "kota_kab")
    @Expose
    private String kota_kab;

    @SerializedName(value = "kecamatan")
    @Expose
    private String kecamatan;

    @SerializedName(value = "desa")
    @Expose
    private String desa;

    @SerializedName(value = "pendidikan_terakhir")
    @Expose
    private String pendidikan_terakhir;

    @SerializedName(value = "hunian")
    @Expose
    private String hunian;

    @SerializedName(value = "status_marital")
    @Expose
    private String status_marital;

    @SerializedName(value = "email")
    @Expose
    private String email;

    @SerializedName(value = "nama_ibu_kandung")
    @Expose
    private String nama_ibu_kandung;

    @SerializedName(value = "npwp")
    @Expose
    private String npwp;

    @SerializedName(value = "no_kk")
    @Expose
    private String no_kk;

    @SerializedName(value = "jml_tanggungan")
    @Expose
    private String jml_tanggungan;

    @SerializedName(value = "sosialmedia_akun")
    @Expose
    private String sosialmedia_akun;

    @SerializedName(value = "npwp_path")
    @Expose
    private String npwp_path;

    @SerializedName(value = "kk_path")
    @Expose
    private String kk_path;

}
