/*
 * Carries the fields of a loan submission as a Gson-mapped request built on IDReq, each sent as a
 * String under its SerializedName key.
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
public class LoanSubmitReq extends IDReq {

    /**
     * Unlike the approval request, this id has no initializer and stays null until set.
     */
    @Expose
    @SerializedName("nasabah_id")
    private String nasabah_id;
    @Expose
    @SerializedName("debit_style_id")
    private String debit_style_id;
    @Expose
    @SerializedName("keterangan")
    private String keterangan;
    @Expose
    @SerializedName("bank_id")
    private String bank_id;
    @Expose
    @SerializedName("score")
    private String score;

}
