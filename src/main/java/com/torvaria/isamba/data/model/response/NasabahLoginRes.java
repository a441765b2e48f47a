/*
 * Maps a reply onto BaseResponse where "data" is read as a list of user records whose string
 * fields Gson fills by their SerializedName keys.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NasabahLoginRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data {

        /**
         * Only this field is renamed to camelCase, so Lombok gives getNasabahId while the others
         * keep forms such as getNama_nasabah.
         */
        @Expose
        @SerializedName("nasabah_id")
        private String nasabahId;

        @Expose
        @SerializedName("score")
        private String score;

        @Expose
        @SerializedName("hp")
        private String hp;

        @Expose
        @SerializedName("username")
        private String username;

        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;

        @Expose
        @SerializedName("fcmToken")
        private String fcmToken;

        @Expose
        @SerializedName("kode_group4")
        private String kode_group4;
    }
}
