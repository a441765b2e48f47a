/*
 * Describes a response whose "data" array lists entries of a kode_kecamatan value with its
 * deskripsi_kode_kecamatan text, alongside the BaseResponse fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class MainSelectionKecamatanRes extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    public static class Data {
        /**
         * Field names match the JSON keys, so Lombok accessors keep the underscores, as in
         * getKode_kecamatan and setDeskripsi_kode_kecamatan.
         */
        @SerializedName("kode_kecamatan")
        @Expose
        private String kode_kecamatan;

        @SerializedName("deskripsi_kode_kecamatan")
        @Expose
        private String deskripsi_kode_kecamatan;
    }
}
