/*
 * Gson turns a response whose "data" array holds code and description pairs into a list of nested
 * Data objects, and Lombok generates the accessors.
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
public class MainSelectionKelurahanRes extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<Data> data;

    /**
     * Fully qualified because inside this class the simple name Data means the nested type, not
     * the imported annotation.
     */
    @lombok.Data
    @ToString
    public static class Data {
        @SerializedName("kode_kelurahan")
        @Expose
        private String kode_kelurahan;

        @SerializedName("deskripsi_kode_kelurahan")
        @Expose
        private String deskripsi_kode_kelurahan;
    }
}
