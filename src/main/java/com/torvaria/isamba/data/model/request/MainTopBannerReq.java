/*
 * Gson request body that extends IDReq with a preset status field.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MainTopBannerReq extends IDReq {

    /**
     * Starts as "1", so status carries that value unless setStatus replaces it.
     */
    @Expose
    @SerializedName("status")
    private String status = "1";
}
