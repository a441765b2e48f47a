/*
 * Base request body with two string fields, preset to fixed defaults, that every request class
 * here inherits; Lombok setters can override them.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class IDReq {
    @SerializedName("kode_kantor")
    @Expose
    private String kodeKantor = "001";
    @SerializedName("user_id")
    @Expose
    private String userId = "108";
}
