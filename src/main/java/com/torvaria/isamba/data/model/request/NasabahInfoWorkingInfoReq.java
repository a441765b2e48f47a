/*
 * Request body that Gson serializes to JSON, adding nine string fields to those inherited from
 * IDReq, each sent under a key equal to its Java name. No field has a default, so each stays null
 * until set through the Lombok setters.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoWorkingInfoReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id;
    @SerializedName("nama_kantor")
    @Expose
    private String nama_kantor;
    @SerializedName("alamat_kantor")
    @Expose
    private String alamat_kantor;
    @SerializedName("telpon_kantor")
    @Expose
    private String telpon_kantor;
    @SerializedName("kode_group1")
    @Expose
    private String kode_group1;
    @SerializedName("jabatan")
    @Expose
    private String jabatan;
    @SerializedName("lamakerja")
    @Expose
    private String lamakerja;
    @SerializedName("bekerja_sejak")
    @Expose
    private String bekerja_sejak;
    @SerializedName("kode_pemasukan_per_bulan")
    @Expose
    private String kode_pemasukan_per_bulan;
}
