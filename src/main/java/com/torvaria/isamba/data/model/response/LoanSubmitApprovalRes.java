/*
 * Gson-mapped response whose "data" array holds entries with a single no_rekening string, with
 * Lombok generating accessors and equality that also compares the BaseResponse fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class LoanSubmitApprovalRes extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        @Expose
        @SerializedName("no_rekening")
        private String no_rekening;
    }
}
