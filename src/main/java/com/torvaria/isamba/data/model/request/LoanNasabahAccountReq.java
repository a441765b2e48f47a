/*
 * Request whose only own field, nasabah_id, takes its starting value from the session.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LoanNasabahAccountReq extends IDReq {

    /**
     * Evaluated once per construction; a changed session value reaches only objects built
     * afterwards, and setNasabah_id overrides it.
     */
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id = SessionRepo.get("nasabahid").getValue();

}
