/*
 * Request body pairing a merchant order id with a type string, each sent under its own JSON key,
 * and whose equality also covers inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuGetRedirectPaymentInfoReq extends IDReq{
    @Expose
    @SerializedName("merchantOrderId")
    private String merchantOrderId;
    @Expose
    @SerializedName("type")
    private String type;

}
