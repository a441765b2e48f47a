/*
 * Maps a JSON reply whose "data" key holds a list of records, each a flat set of string fields,
 * onto BaseResponse. Gson matches keys through SerializedName, and Lombok generates the accessors,
 * with equality also comparing the base class fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
public class NasabahInvestRekeningKoranRes extends BaseResponse {

    /**
     * The reply must carry an array under "data"; Gson cannot read a JSON object into this List
     * field.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data {
        /**
         * Any key absent from a record leaves its field null, since Gson sets only the keys it
         * finds.
         */
        @Expose
        @SerializedName("keterangan")
        private String keterangan;

        @Expose
        @SerializedName("tgl_trans")
        private String tgl_trans;

        @Expose
        @SerializedName("no_rekening")
        private String no_rekening;

        @Expose
        @SerializedName("penarikan")
        private String penarikan;

        @Expose
        @SerializedName("kuitansi")
        private String kuitansi;

        @Expose
        @SerializedName("saldo_akhir")
        private String saldo_akhir;

        @Expose
        @SerializedName("my_kode_trans")
        private String my_kode_trans;

        @Expose
        @SerializedName("userid")
        private String userid;

        @Expose
        @SerializedName("setoran")
        private String setoran;

    }
}
