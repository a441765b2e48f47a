/*
 * JSON request body that adds to IDReq a nasabah_id copied from session entry "nasabahid" when
 * constructed.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestAccountDepositoReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id = SessionRepo.get("nasabahid").getValue();
}
