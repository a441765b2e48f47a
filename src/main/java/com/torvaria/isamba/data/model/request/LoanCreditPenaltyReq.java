/*
 * Request body that adds three strings, no_rekening, tgl_trans and hari_menunggak_jt, to the base
 * fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class LoanCreditPenaltyReq extends IDReq {
    /**
     * None of these fields has a default, so each stays null until it is set through its Lombok
     * setter.
     */
    @SerializedName("no_rekening")
    @Expose
    private String no_rekening;
    @SerializedName("tgl_trans")
    @Expose
    private String tgl_trans;
    @SerializedName("hari_menunggak_jt")
    @Expose
    private String hari_menunggak_jt;
}
