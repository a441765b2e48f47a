/*
 * Stores one kode and deskripsi pair as a Room row; Gson maps each field to the JSON key of the
 * same name.
 */
package com.torvaria.isamba.data.model.local;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@Entity(indices = @Index(value = {"kode"}, unique = true))
public class CssJabatanEntity {

    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("kode")
    @Expose
    private String kode;

    @SerializedName("deskripsi")
    @Expose
    private String deskripsi;

    // Room builds rows with the no-arg constructor and ignores this one, which sets kode alone.
    @Ignore
    public CssJabatanEntity(String kode){
        this.kode = kode;
    }
}
