/*
 * Room table row for a kota/kab under a province, serialized by Gson under the same names. The
 * unique index covers the pair of codes, not code alone.
 */
package com.torvaria.isamba.data.model.local;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Two rows may share code as long as their provinsi_code differs. A row with a null in either
 * column escapes the uniqueness check under SQLite's NULL rules.
 */
@ToString
@Getter
@Setter
@NoArgsConstructor
@Data
@Entity(indices = @Index(value = {"provinsi_code", "code"}, unique = true))
public class KotaKabEntity {

	@PrimaryKey(autoGenerate = true)
	@Expose
	@SerializedName("id")
	private long id;

	@Expose
	@SerializedName("provinsi_code")
	private String provinsi_code;

	@Expose
	@SerializedName("code")
	private String code;

	@Expose
	@SerializedName("name")
	private String name;
}
