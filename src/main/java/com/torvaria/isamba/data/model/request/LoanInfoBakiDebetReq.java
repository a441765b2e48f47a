/*
 * Request carrying no_rekening and tgl_trans as plain Strings that Gson writes under their
 * @SerializedName keys beside IDReq's fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LoanInfoBakiDebetReq extends IDReq {

    @SerializedName("no_rekening")
    @Expose
    private String no_rekening;

    @SerializedName("tgl_trans")
    @Expose
    private String tgl_trans;

}
