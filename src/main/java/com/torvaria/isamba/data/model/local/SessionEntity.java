/*
 * Key/value row stored by Room and serialized by Gson. Its string key is the primary key, so each
 * key holds exactly one value.
 */
package com.torvaria.isamba.data.model.local;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
@Entity
public class SessionEntity {
		/**
		 * The key is supplied by the caller, not generated. The androidx NonNull marks the column
		 * NOT NULL, and Lombok's NonNull makes the generated setKey throw on null.
		 */
		@PrimaryKey
		@androidx.annotation.NonNull
		@Expose
		@SerializedName("key")
		@NonNull
		public String key;
		
		@Expose
		@SerializedName("value")
		public String value;

		@Ignore
		public SessionEntity(String key, String value) {
			this.key = key;
			this.value = value;
		}
}
