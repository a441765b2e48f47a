/*
 * Describes a response whose "data" array carries pairs of values keyed no_kuitansi and
 * no_kuitansi_client, besides the BaseResponse fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class MainGetKuitansiRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data {
        @SerializedName("no_kuitansi")
        @Expose
        private String noKuitansi;

        @SerializedName("no_kuitansi_client")
        @Expose
        private String noKuitansiClient;
    }

}
