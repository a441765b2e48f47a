/*
 * Gson parses a response whose "data" array holds entries of string fields such as score,
 * head_img, hp, username, email and referral identifiers. Lombok generates accessors and includes
 * the BaseResponse fields in equality.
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
public class NasabahBaseInfoRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    @ToString
    public static class Data {

        /**
         * Declared String, so a JSON number or a JSON string both parse here, and any numeric use
         * needs explicit parsing that handles null.
         */
        @SerializedName("score")
        @Expose
        private String score;

        @SerializedName("head_img")
        @Expose
        private String headImg;

        @SerializedName("hp")
        @Expose
        private String hp;

        @SerializedName("username")
        @Expose
        private String username;

        @SerializedName("email")
        @Expose
        private String email;

        /**
         * A flag held as a String, so callers compare its text rather than a boolean, and a
         * missing key leaves it null.
         */
        @SerializedName("isVerifyEmail")
        @Expose
        private String isVerifyEmail;

        @SerializedName("nasabah_id")
        @Expose
        private String nasabah_id;

        @SerializedName("nasabah_id_referal")
        @Expose
        private String nasabah_id_referal;

        @SerializedName("nama_nasabah_referal")
        @Expose
        private String nama_nasabah_referal;


    }
}
