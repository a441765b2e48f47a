/*
 * Carries kode_provinsi and kode_dati as String JSON fields on top of whatever IDReq holds, with
 * Lombok accessors and equality that also compare the IDReq part.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class MainSelectionKecamatanReq extends IDReq {

    @Expose
    @SerializedName("kode_provinsi")
    private String kode_provinsi;
    @Expose
    @SerializedName("kode_dati")
    private String kode_dati;

}
