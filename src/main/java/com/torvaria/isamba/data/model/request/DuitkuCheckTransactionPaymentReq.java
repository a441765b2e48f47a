/*
 * Request body naming the payment to check by its merchant order id, and whose Lombok equality and
 * hashing include inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuCheckTransactionPaymentReq extends IDReq{
    @Expose
    @SerializedName("merchantOrderId")
    private String merchantOrderId;

}
