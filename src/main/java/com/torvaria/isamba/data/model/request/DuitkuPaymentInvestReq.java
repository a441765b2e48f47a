/*
 * Gson request body for a payment order that holds customer contact details, the account number,
 * the transaction date and time, the method, the amount and the fees, all as strings. Lombok
 * generates the accessors, and its equality also compares inherited IDReq fields. Only @Expose
 * fields are written when Gson is set to exclude unannotated ones.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuPaymentInvestReq extends IDReq{
    @Expose
    @SerializedName("additionalParam")
    private String additionalParam;
    @Expose
    @SerializedName("customerVaName")
    private String customerVaName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("expiryPeriod")
    private String expiryPeriod;
    /**
     * Defaults to an empty string, so the key is still sent when never set, since Gson skips null
     * fields by default.
     */
    @Expose
    @SerializedName("itemDetails")
    private String itemDetails = "";
    @Expose
    @SerializedName("jam_trans")
    private String jam_trans;
    @Expose
    @SerializedName("merchantOrderId")
    private String merchantOrderId;
    @Expose
    @SerializedName("merchantUserInfo")
    private String merchantUserInfo;
    @Expose
    @SerializedName("no_rekening")
    private String no_rekening;
    @Expose
    @SerializedName("paymentAmount")
    private String paymentAmount;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("productDetails")
    private String productDetails;
    @Expose
    @SerializedName("tgl_trans")
    private String tgl_trans;
    @Expose
    @SerializedName("paymentFee")
    private String paymentFee;
    @Expose
    @SerializedName("paymentFeeBiller")
    private String paymentFeeBiller;

}
