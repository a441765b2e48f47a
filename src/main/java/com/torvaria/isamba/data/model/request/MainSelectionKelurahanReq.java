/*
 * Gson request body that adds kode_provinsi, kode_dati and kode_kecamatan codes to IDReq's fields.
 * Lombok generates the accessors, and equality also compares the inherited IDReq part.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MainSelectionKelurahanReq extends IDReq {

    @Expose
    @SerializedName("kode_provinsi")
    private String kode_provinsi;

    @Expose
    @SerializedName("kode_dati")
    private String kode_dati;

    @Expose
    @SerializedName("kode_kecamatan")
    private String kode_kecamatan;
}
