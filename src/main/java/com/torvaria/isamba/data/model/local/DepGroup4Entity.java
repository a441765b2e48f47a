/*
 * Room table row that Gson also reads and writes under the same names, pairing a kode with its
 * deskripsi. The unique index on kode allows at most one row per non-null kode.
 */
package com.torvaria.isamba.data.model.local;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@NoArgsConstructor
@Data
@Entity(indices = @Index(value = {"kode"}, unique = true))
public class DepGroup4Entity {

	@PrimaryKey(autoGenerate = true)
	@Expose
	@SerializedName("id")
	private long id;
	
	@Expose
	@SerializedName("kode")
	private String kode;
	
	@Expose
	@SerializedName("deskripsi")
	private String deskripsi;

	// Room builds rows through the Lombok no-arg constructor and setters. This constructor only
	// sets kode and leaves id at 0, so Room generates the key on insert.
	@Ignore
	public DepGroup4Entity(String code) {
		kode = code;
	}

}
