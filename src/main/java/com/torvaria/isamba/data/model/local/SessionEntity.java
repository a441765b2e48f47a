package com.torvaria.isamba.data.model.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
public class SessionEntity {
		@Expose
		@SerializedName("key")
		@NonNull
		public String key;
		
		@Expose
		@SerializedName("value")
		public String value;

		public SessionEntity(String key, String value) {
			this.key = key;
			this.value = value;
		}
}
