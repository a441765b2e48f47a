package com.torvaria.isamba.data.model.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class CssLamaKerjaEntity {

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
     * id is a primitive long, so a kode-only instance reports 0, never null.
     */
    public CssLamaKerjaEntity(String kode){
        this.kode = kode;
    }
}
