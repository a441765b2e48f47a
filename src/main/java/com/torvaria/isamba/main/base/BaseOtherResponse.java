/*
 * Gson body holding a response_code and response_message pair. Lombok's @Data generates its
 * accessors.
 */
package com.torvaria.isamba.main.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BaseOtherResponse {
    @Expose
    @SerializedName("response_code")
    private String responseCode;
    @Expose
    @SerializedName("response_message")
    private String responseMessage;
}
