/*
 * Gson reads the "data" array into a list of entries, each pairing an image URL with a link URL,
 * exposed through Lombok getters.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class MainTopBannerRes extends BaseResponse {
    /**
     * Stays null rather than empty when the JSON lacks a "data" key, since Gson leaves missing
     * fields unset.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    @ToString
    public static class Data {
        @SerializedName("banner_imgurl")
        @Expose
        private String banner_imgurl;

        @SerializedName("link_url")
        @Expose
        private String link_url;
    }
}
