/*
 * Gson fills this from a JSON response: the BaseResponse fields plus a "data" array of entries,
 * each holding a jml_rek value.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class InvestCheckActiveAccountRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<InvestCheckActiveAccountRes.Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        /**
         * jml_rek is read as a String, so callers must do any conversion of its value themselves.
         */
        @SerializedName("jml_rek")
        @Expose
        private String jml_rek;
    }
}
