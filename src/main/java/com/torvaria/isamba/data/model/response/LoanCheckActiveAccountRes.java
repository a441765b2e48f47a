/*
 * A JSON response is mapped here: the BaseResponse fields plus a "data" list whose entries each
 * carry a jml_rek string.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanCheckActiveAccountRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<LoanCheckActiveAccountRes.Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        @SerializedName("jml_rek")
        @Expose
        private String jml_rek;
    }
}
