package com.torvaria.isamba.data.model.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class CssGroup4Entity {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("kode")
    @Expose
    private String kode;

    @SerializedName("deskripsi")
    @Expose
    private String deskripsi;

    public CssGroup4Entity(String kode){
        this.kode = kode;
    }
}
