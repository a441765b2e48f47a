/*
 * Gson fills a list of nested Data objects from the "data" array, each holding a kode_dati code
 * and its description, and Lombok supplies the accessors.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * equals and hashCode include the BaseResponse fields, while toString, lacking callSuper, prints
 * only this class's list.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class MainSelectionKotaKabRes extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<Data> data;

    @lombok.Data
    @ToString
    public static class Data {
        @SerializedName("kode_dati")
        @Expose
        private String kode_dati;

        @SerializedName("deskripsi_kode_dati")
        @Expose
        private String deskripsi_kode_dati;
    }
}
