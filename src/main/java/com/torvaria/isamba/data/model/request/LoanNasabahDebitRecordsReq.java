/*
 * Request carrying nasabah_id beside IDReq's fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LoanNasabahDebitRecordsReq extends IDReq {

    /**
     * No session default here; it stays null until setNasabah_id is called.
     */
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id;

}
