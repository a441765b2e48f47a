/*
 * Gson request body for saving a question, adding sender name, phone, email, subject and message
 * to the fields inherited from IDReq.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SavePertanyaanReq extends IDReq {
    @Expose
    @SerializedName("nama")
    private String nama;
    @Expose
    @SerializedName("telpon")
    private String telpon;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("subyek")
    private String subyek;
    @Expose
    @SerializedName("pesan")
    private String pesan;
}
