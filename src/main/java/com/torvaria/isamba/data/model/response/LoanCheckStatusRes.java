/*
 * Gson maps a JSON response onto this class: the BaseResponse fields plus a "data" list whose
 * entries each hold a status string.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanCheckStatusRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<LoanCheckStatusRes.Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        /**
         * The SerializedName string ties this field to the JSON key, so the Java field can be
         * renamed but changing the string breaks the mapping.
         */
        @SerializedName("status")
        @Expose
        private String status;
    }
}
