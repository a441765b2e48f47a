package com.torvaria.isamba.data.model.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class CssGroup1Entity {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("kode")
    @Expose
    private String kode;

    @SerializedName("deskripsi")
    @Expose
    private String deskripsi;

    /**
     * Sets only kode; id stays 0 and deskripsi null, which Lombok's equals also compares.
     */
    public CssGroup1Entity(String kode){
        this.kode = kode;
    }
}
