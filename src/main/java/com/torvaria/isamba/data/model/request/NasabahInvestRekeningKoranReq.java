/*
 * Request body sending no_rekening, tgl_awal and tgl_akhir beside the IDReq fields, all null until
 * set.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestRekeningKoranReq extends IDReq {
    @SerializedName("no_rekening")
    @Expose
    private String no_rekening;
    /**
     * Both date fields are unchecked strings, so the caller picks their format and order.
     */
    @SerializedName("tgl_awal")
    @Expose
    private String tgl_awal;
    @SerializedName("tgl_akhir")
    @Expose
    private String tgl_akhir;
}
