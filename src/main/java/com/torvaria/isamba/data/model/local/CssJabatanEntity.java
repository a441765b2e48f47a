package com.torvaria.isamba.data.model.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class CssJabatanEntity {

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
     * Equals a loaded entity only when that one has id 0 and null deskripsi.
     */
    public CssJabatanEntity(String kode){
        this.kode = kode;
    }
}
