/*
 * Gson request body that adds a nasabah_id, username and head_img to IDReq's fields. Lombok
 * generates the accessors and equality.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahBaseInfoSaveReq extends IDReq {

    @Expose
    @SerializedName("nasabah_id")
    private String nasabahId;

    @Expose
    @SerializedName("username")
    private String username;

    /**
     * Lombok names the accessors getHead_img and setHead_img after this underscored field.
     */
    @Expose
    @SerializedName("head_img")
    private String head_img;

}
