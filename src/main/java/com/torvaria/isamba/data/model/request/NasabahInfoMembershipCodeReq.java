/*
 * Gson request model that sends a nasabah id with three membership fields; the JSON keys come from
 * @SerializedName, so renaming a Java field leaves the wire format unchanged.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoMembershipCodeReq extends IDReq {
    @SerializedName("nasabah_id")
    @Expose
    private String nasabah_id;

    @SerializedName("memberShip")
    @Expose
    private String memberShip;

    @SerializedName("memberShipCode")
    @Expose
    private String memberShipCode;

    @SerializedName("memberShipId")
    @Expose
    private String memberShipId;
}
