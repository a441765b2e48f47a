package com.torvaria.isamba.data.model.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class CssGroup5Entity {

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
     * Builds a kode-only instance; equals and hashCode still include id and deskripsi.
     */
    public CssGroup5Entity(String kode){
        this.kode = kode;
    }
}
