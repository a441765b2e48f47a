/*
 * Maps a JSON response listing banks for disbursement, each with a code, a name and two fee
 * values, onto objects under the "data" key alongside BaseResponse's fields.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuDisburseBankRes extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<Data> data;

    // Qualified because the nested class name shadows the Lombok annotation here
    @lombok.Data
    public static class Data {
        @Expose
        @SerializedName("bankCode")
        private String bankCode;
        @Expose
        @SerializedName("bankName")
        private String bankName;
        /**
         * Both fee fields are held as Strings, so callers must parse them before doing arithmetic
         * with them.
         */
        @Expose
        @SerializedName("bankFeeBiller")
        private String bankFeeBiller;
        @Expose
        @SerializedName("bankFee")
        private String bankFee;
    }

}
