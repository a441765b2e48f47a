/*
 * Carries a customer id and an email address as a Gson request body, and Lombok equality also
 * compares the inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahVerifikasiEmailReq extends IDReq {
    @Expose @SerializedName("nasabah_id") private String nasabahId;
    @Expose @SerializedName("email") private String email;
}
