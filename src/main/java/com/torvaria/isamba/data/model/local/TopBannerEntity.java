package com.torvaria.isamba.data.model.local;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
@Entity
public class TopBannerEntity {
	
	@PrimaryKey(autoGenerate = true)
	@Expose
	public long id;
	
	@Expose
	public String img_url;
	
	@Expose
	public String link_url;
}
