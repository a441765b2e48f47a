/*
 * Gson deserialization target whose "data" array lists transaction records, each a flat set of
 * String fields keyed by the JSON names in the annotations. Lombok builds accessors from the field
 * names as written, so nasabah_id is read through getNasabah_id().
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NasabahInvestRecordsRes extends BaseResponse {


    /**
     * Null rather than empty when the response omits "data".
     */
    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data {

        @Expose
        @SerializedName("nasabah_id")
        private String nasabah_id;

        @Expose
        @SerializedName("keterangan")
        private String keterangan;

        @Expose
        @SerializedName("tgl_trans")
        private String tgl_trans;

        @Expose
        @SerializedName("invest_id")
        private String invest_id;

        /**
         * This amount and the monthly figures below stay as unparsed Strings, so formatting and
         * arithmetic are left to the caller.
         */
        @Expose
        @SerializedName("nominal")
        private String nominal;

        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;

        @Expose
        @SerializedName("hp")
        private String hp;

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("jkw")
        private String jkw;

        @Expose
        @SerializedName("bunga_per_bulan")
        private String bunga_per_bulan;

        @Expose
        @SerializedName("pajak_per_bulan")
        private String pajak_per_bulan;

    }

}
