/*
 * Gson request model posting a nasabah id with two GPS strings; Lombok generates accessors, and
 * callSuper equality also weighs the fields inherited from IDReq.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoLocationPostReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id;

    @SerializedName("gps1")
    @Expose
    private String gps1;

    @SerializedName("gps2")
    @Expose
    private String gps2;
}
