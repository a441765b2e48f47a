/*
 * One class serves as both a Room table row and a Gson model, with accessors and an empty
 * constructor supplied by Lombok.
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

/**
 * Marital-status pick-list row, filled locally by the splash screen.
 */
@NoArgsConstructor
@Data
@Entity(indices = @Index(value = {"code"}, unique = true))
public class MaritalEntity {

    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    // @Ignore hides this constructor from Room, which reads rows through the no-arg one; id is
    // left 0 so that insert generates it.
    @Ignore
    public MaritalEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
