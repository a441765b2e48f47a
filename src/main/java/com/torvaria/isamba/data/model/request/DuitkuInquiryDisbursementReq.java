/*
 * Request body for a bank transfer inquiry that carries the bank code, account, amount, sender
 * name and purpose, all as strings under matching JSON keys. Lombok equality also includes
 * inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuInquiryDisbursementReq extends IDReq{
    @Expose
    @SerializedName("bankCode")
    private String bankCode;
    @Expose
    @SerializedName("bankAccount")
    private String bankAccount;
    @Expose
    @SerializedName("amountTransfer")
    private String amountTransfer;
    @Expose
    @SerializedName("senderName")
    private String senderName;
    @Expose
    @SerializedName("purpose")
    private String purpose;

}
