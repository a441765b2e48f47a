/*
 * Gson response model whose "data" member is a list of records, each with eight string fields
 * copied from JSON by the names given in @SerializedName. Lombok @Data generates the getters,
 * setters and toString, and @Expose keeps every field in play when Gson is set to read only
 * exposed fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoBankInfoRes extends BaseResponse {

    /**
     * Gson leaves this null when the JSON has no "data" member, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data {

        @SerializedName("nasabah_id")
        @Expose
        private String nasabah_id;

        @SerializedName("bank_code")
        @Expose
        private String bank_code;

        @SerializedName("contact_name")
        @Expose
        private String contact_name;

        @SerializedName("update_time")
        @Expose
        private String update_time;

        @SerializedName("bank_id")
        @Expose
        private String bank_id;

        @SerializedName("subbank_name")
        @Expose
        private String subbank_name;

        @SerializedName("bank_account")
        @Expose
        private String bank_account;

        @SerializedName("status")
        @Expose
        private String status;

    }

}
