/*
 * Gson request body that adds one nasabah_id to IDReq's fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahBaseInfoReq extends IDReq {

    /**
     * The Java name nasabahId is written and read under the JSON key nasabah_id.
     */
    @Expose
    @SerializedName("nasabah_id")
    private String nasabahId;
}
