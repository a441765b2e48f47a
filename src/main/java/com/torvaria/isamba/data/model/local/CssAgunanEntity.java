/*
 * Stores one code and description pair as a Room row, with same-named JSON keys read and written
 * by Gson.
 */
package com.torvaria.isamba.data.model.local;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@Entity(indices = @Index(value = {"kode"}, unique = true))
public class CssAgunanEntity {

    // Room treats an id of 0 as unset and generates one on insert.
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
}
