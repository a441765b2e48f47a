/*
 * Describes a response whose "data" array lists bank entries, each pairing a code with a name, on
 * top of the fields BaseResponse carries.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Equality and hashing also compare the BaseResponse fields, not just the list.
 */
@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class MainBankCodesRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data {
        @SerializedName("bankCode")
        @Expose
        private String bankCode;

        @SerializedName("bankName")
        @Expose
        private String bankName;
    }
}
