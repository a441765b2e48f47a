/*
 * Has the same shape as NasabahInvestAccountDepositoRes: a reply whose "data" list holds records
 * of String fields that Gson maps from the JSON keys named in each @SerializedName.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Putting BaseResponse's fields into equals and hashCode keeps equality consistent with the
 * sibling response class.
 */
@NoArgsConstructor
@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestAccountExpressRes extends BaseResponse {


    /**
     * Null when the reply omits "data"; an empty JSON array yields an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    @NoArgsConstructor
    @lombok.Data
    public static class Data implements Serializable{
        @SerializedName("nasabah_id")
        @Expose
        private String nasabah_id;

        @SerializedName("tgl_jt")
        @Expose
        private String tgl_jt;

        @SerializedName("suku_bunga")
        @Expose
        private String suku_bunga;

        @SerializedName("setoran_per_bln")
        @Expose
        private String setoran_per_bln;

        @SerializedName("nama_nasabah")
        @Expose
        private String nama_nasabah;

        @SerializedName("tgl_register")
        @Expose
        private String tgl_register;

        @SerializedName("no_rekening")
        @Expose
        private String no_rekening;

        @SerializedName("hp")
        @Expose
        private String hp;
    }
}
