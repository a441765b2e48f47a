/*
 * Maps a reply onto BaseResponse where "data" is a JSON array of records, each holding only a nama
 * string that Gson reads by its SerializedName key.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class SavePertanyaanRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data {

        @Expose
        @SerializedName("nama")
        private String nama;

    }
}
