/*
 * Gson request body carrying nasabah_id, kode_agunan and one path on top of IDReq's fields, with
 * Lombok accessors and IDReq-inclusive equality.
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
public class NasabahInfoPhotosReq extends IDReq {

    @SerializedName(value = "nasabah_id")
    @Expose
    private String nasabah_id;

    @SerializedName(value = "kode_agunan")
    @Expose
    private String kode_agunan;

    @SerializedName(value = "path")
    @Expose
    private String path;


}
