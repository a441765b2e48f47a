package com.torvaria.isamba.data.model.local;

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
public class DepGroup4Entity {

	@Expose
	@SerializedName("id")
	private long id;
	
	@Expose
	@SerializedName("kode")
	private String kode;
	
	@Expose
	@SerializedName("deskripsi")
	private String deskripsi;

	public DepGroup4Entity(String code) {
		kode = code;
	}

}
