package com.torvaria.isamba.data.model.local;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class TopBannerEntity {
	
	@Expose
	public long id;
	
	@Expose
	public String img_url;
	
	@Expose
	public String link_url;
}
