/*
 * Request body extending IDReq with a nasabah_id read from the session entry "nasabahid" when
 * built.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestRecordsReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id = SessionRepo.get("nasabahid").getValue();
}
