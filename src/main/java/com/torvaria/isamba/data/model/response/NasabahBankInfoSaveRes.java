/*
 * Gson parses a response whose "data" is a single object rather than an array, carrying a BankId
 * string.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class NasabahBankInfoSaveRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    @lombok.Data
    @ToString
    public static class Data {

        /**
         * The JSON key is BankId while the Java field is bankId, so Gson matches on the
         * annotation's name, not the field name.
         */
        @SerializedName("BankId")
        @Expose
        private String bankId;

    }
}
