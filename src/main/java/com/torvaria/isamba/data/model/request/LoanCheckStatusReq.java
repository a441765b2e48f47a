/*
 * Request body sending the inherited base fields along with the session's nasabahid.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class LoanCheckStatusReq extends IDReq {
    /**
     * Initialised from the session each time an instance is created, not when it is serialized.
     */
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id = SessionRepo.get("nasabahid").getValue();
}
