/*
 * Gson request body that adds one kode_provinsi code to IDReq's fields, with Lombok accessors and
 * superclass-aware equality.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MainSelectionKotaKabReq extends IDReq {

    @Expose
    @SerializedName("kode_provinsi")
    private String kode_provinsi;
}
