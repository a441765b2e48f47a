/*
 * Gson maps a JSON response onto this class: the fields from BaseResponse plus a "data" array
 * whose entries each carry one jml_rek string.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Because callSuper is true, equals and hashCode also compare the fields inherited from
 * BaseResponse.
 */
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class InvestCheckActiveAccountExpressRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<InvestCheckActiveAccountExpressRes.Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        @SerializedName("jml_rek")
        @Expose
        private String jml_rek;
    }
}
