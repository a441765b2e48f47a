/*
 * Gson request body that adds one group code, sent as "kode_group4", and whose Lombok equality
 * also compares inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DebitStyleReq extends IDReq{
    @Expose
    @SerializedName("kode_group4")
    private String kode_group4;
}
