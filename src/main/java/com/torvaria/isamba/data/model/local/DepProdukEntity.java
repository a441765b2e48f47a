/*
 * Room table row for a product, serialized by Gson under the same field names. kode_produk is
 * unique, and each row carries description, rate and term defaults kept as raw strings.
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
@Entity(indices = @Index(value = {"kode_produk"}, unique = true))
public class DepProdukEntity {

	// An id of 0 counts as unset, so insert assigns the next generated key; the constructor below
	// relies on this.
	@PrimaryKey(autoGenerate = true)
	@Expose
	@SerializedName("id")
	private long id;

	@Expose
	@SerializedName("kode_produk")
	private String kode_produk;

	@Expose
	@SerializedName("deskripsi_produk")
	private String deskripsi_produk;

	@Expose
	@SerializedName("suku_bunga_default")
	private String suku_bunga_default;

	@Expose
	@SerializedName("jkw_default")
	private String jkw_default;

	// Room ignores this constructor and uses the no-arg one. Inserting two objects built with the
	// same code collides on the unique kode_produk index, and the DAO's conflict strategy decides
	// the outcome.
	@Ignore
	public DepProdukEntity(String code) {
		kode_produk = code;
	}
}
