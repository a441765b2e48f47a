/*
 * Request body holding the IDReq fields plus nasabah_id, which is pre-filled from the session
 * entry "nasabahid".
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestAccountAllReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id = SessionRepo.get("nasabahid").getValue();
}
