/*
 * Models a response whose "data" array holds Data entries, each with a single jml_rek string. Data
 * is Serializable, so entries can be written out with Java serialization.
 */
package com.torvaria.isamba.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.main.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class InvestCheckActiveAccountDepositoRes extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Data> data;

    @lombok.Data
    public static class Data implements Serializable {

        @Expose
        @SerializedName("jml_rek")
        private String jml_rek;

    }

}
