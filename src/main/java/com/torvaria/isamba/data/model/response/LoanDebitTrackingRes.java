/*
 * Reads a JSON "data" array of tracking records through Gson, each entry holding identifiers, a
 * description, a status and separate date and time strings under the same keys as the JSON.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class LoanDebitTrackingRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Data> data;

    /**
     * The nested name Data would clash with an imported lombok.Data, so the annotations are
     * written fully qualified, and Serializable lets entries go through Java object serialization.
     */
    @lombok.Data
    public static class Data implements Serializable {

        @Expose
        @SerializedName("tgl_trans")
        private String tgl_trans;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("nama_nasabah")
        private String nama_nasabah;

        @Expose
        @SerializedName("deskripsi")
        private String deskripsi;

        @Expose
        @SerializedName("jam_trans")
        private String jam_trans;

        @Expose
        @SerializedName("debit_id")
        private String debit_id;

        @Expose
        @SerializedName("order_id")
        private String order_id;

        @Expose
        @SerializedName("status")
        private String status;

    }
}
