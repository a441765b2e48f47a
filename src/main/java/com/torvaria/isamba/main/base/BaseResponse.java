/*
 * Gson body holding status and message strings. Lombok's @Data generates its accessors.
 */
package com.torvaria.isamba.main.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BaseResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
}
