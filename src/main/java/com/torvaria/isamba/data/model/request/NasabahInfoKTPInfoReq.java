/*
 * Gson request model carrying a nasabah id and two KTP path strings; Lombok generates accessors,
 * and callSuper makes equality also compare the fields inherited from IDReq.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoKTPInfoReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id;

    @SerializedName("ktp_path1")
    @Expose
    private String ktp_path1;

    @SerializedName("ktp_path2")
    @Expose
    private String ktp_path2;
}
