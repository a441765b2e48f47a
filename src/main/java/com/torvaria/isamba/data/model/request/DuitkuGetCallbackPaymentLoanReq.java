/*
 * Gson data holder for an order id, a result code and a reference; with no superclass, callSuper =
 * false limits equality to these three fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DuitkuGetCallbackPaymentLoanReq {
    @Expose
    @SerializedName("merchantOrderId")
    private String merchantOrderId;
    @Expose
    @SerializedName("resultCode")
    private String resultCode;
    @Expose
    @SerializedName("reference")
    private String reference;

}
