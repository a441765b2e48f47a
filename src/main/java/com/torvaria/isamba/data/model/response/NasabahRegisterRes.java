/*
 * Maps a reply onto BaseResponse where, unlike the list replies, "data" is a single JSON object
 * holding one nasabah_id string.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NasabahRegisterRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    @lombok.Data
    public static class Data {

        @Expose
        @SerializedName("nasabah_id")
        private String nasabahId;

    }
}
