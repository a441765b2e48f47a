/*
 * Wraps a JSON "data" array, read through Gson on top of the shared BaseResponse fields, whose
 * entries each carry one "denda" text value.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanCreditPenaltyRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {

        @Expose
        @SerializedName("denda")
        private String denda;

    }
}
