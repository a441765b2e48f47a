/*
 * Maps a reply onto BaseResponse where "data" is one JSON object with a single email string; a
 * missing key leaves it null.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NasabahVerifikasiEmailRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    @lombok.Data
    public static class Data {

        @Expose
        @SerializedName("email")
        private String email;

    }
}
