/*
 * Gson request body that adds hp and password strings to IDReq's fields. Lombok supplies the
 * accessors.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahForgotPasswordReq extends IDReq {

    @Expose
    @SerializedName("hp")
    private String hp;

    @Expose
    @SerializedName("password")
    private String password;
}
