/*
 * Gson request body that adds a nasabah_id and a contact's relationShip, relationUserName, phone
 * and address to IDReq's fields. Lombok generates the accessors and equality.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInfoContactInfoReq extends IDReq {

    @Expose
    @SerializedName("nasabah_id")
    private String nasabah_id;

    /**
     * These JSON keys are camelCase, unlike the snake_case nasabah_id above.
     */
    @Expose
    @SerializedName("relationShip")
    private String relationShip;

    @Expose
    @SerializedName("relationUserName")
    private String relationUserName;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("address")
    private String address;
}
