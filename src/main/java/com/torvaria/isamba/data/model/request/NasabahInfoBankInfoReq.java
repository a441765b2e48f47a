package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoBankInfoReq extends IDReq {

    /**
     * Because the field keeps the underscore, Lombok's accessors are getNasabah_id and
     * setNasabah_id, not getNasabahId.
     */
    @Expose
    @SerializedName("nasabah_id")
    private String nasabah_id;
}
