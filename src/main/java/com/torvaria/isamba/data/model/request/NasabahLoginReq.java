/*
 * Carries login credentials (phone, password and FCM token) as a Gson request body, and Lombok
 * equality and hashing also cover the inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahLoginReq extends IDReq {
    @Expose @SerializedName("hp") private String hp;
    @Expose @SerializedName("password") private String password;
    @Expose @SerializedName("fcmToken") private String fcmToken;
}
