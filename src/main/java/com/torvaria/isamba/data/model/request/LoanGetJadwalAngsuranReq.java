/*
 * Twelve String fields, filled through Lombok-generated setters, that Gson writes under their
 * @SerializedName keys together with the fields inherited from IDReq.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode include IDReq's state, not only these twelve fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LoanGetJadwalAngsuranReq extends IDReq {
    /**
     * Each value is a String, even flags and amounts like is_advance and jml_pinjaman, so no
     * number or date format is checked here.
     */
    @SerializedName("type_kredit")
    @Expose
    private String type_kredit;

    @SerializedName("suku_bunga_per_tahun")
    @Expose
    private String suku_bunga_per_tahun;

    @SerializedName("jml_angsuran")
    @Expose
    private String jml_angsuran;

    @SerializedName("jml_pinjaman")
    @Expose
    private String jml_pinjaman;

    @SerializedName("tgl_tagihan")
    @Expose
    private String tgl_tagihan;

    @SerializedName("tgl_realisasi")
    @Expose
    private String tgl_realisasi;

    @SerializedName("tgl_jatuh_tempo")
    @Expose
    private String tgl_jatuh_tempo;

    @SerializedName("grace_period")
    @Expose
    private String grace_period;

    @SerializedName("is_advance")
    @Expose
    private String is_advance;

    @SerializedName("satuan_waktu_angsuran")
    @Expose
    private String satuan_waktu_angsuran;

    @SerializedName("periode_angsuran")
    @Expose
    private String periode_angsuran;

    @SerializedName("periode_angsuran_bunga")
    @Expose
    private String periode_angsuran_bunga;

}
