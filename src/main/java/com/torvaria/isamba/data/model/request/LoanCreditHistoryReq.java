/*
 * Request body that adds two strings, no_rekening and tgl_trans, to the base fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class LoanCreditHistoryReq extends IDReq {
    /**
     * Neither added field has a default, so each stays null until set, and Gson by default omits
     * null fields.
     */
    @SerializedName("no_rekening")
    @Expose
    private String no_rekening;
    @SerializedName("tgl_trans")
    @Expose
    private String tgl_trans;
}
