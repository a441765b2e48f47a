/*
 * Gson response model whose data list pairs each no_rekening string with a baki_debet number.
 * Because callSuper is true, equality also covers the BaseResponse fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanInfoBakiDebetRes extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {
        @SerializedName("no_rekening")
        @Expose
        private String no_rekening;
        /**
         * This is a double while no_rekening is a string, so a missing key leaves 0.0 rather than
         * null.
         */
        @SerializedName("baki_debet")
        @Expose
        private double baki_debet;
    }
}
