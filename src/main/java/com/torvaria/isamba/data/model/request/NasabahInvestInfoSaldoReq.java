/*
 * Request body carrying no_rekening and tgl_trans as plain strings beside the IDReq fields, both
 * null until set.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestInfoSaldoReq extends IDReq {
    @SerializedName("no_rekening")
    @Expose
    private String no_rekening;
    @SerializedName("tgl_trans")
    @Expose
    private String tgl_trans;
}
