/*
 * Gson deserializes a JSON response into this class: the BaseResponse fields plus a "data" array
 * whose entries each hold a status string.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class InvestCheckStatusRes extends BaseResponse {

    /**
     * If the JSON has no "data" key, this list stays null rather than empty, so check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<InvestCheckStatusRes.Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        @SerializedName("status")
        @Expose
        private String status;
    }
}
