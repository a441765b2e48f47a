/*
 * Holds a loan payment request as plain strings, for Gson to write as JSON under the key named in
 * each @SerializedName. Lombok's @Data generates the accessors, toString, equals and hashCode.
 * callSuper = true makes equality also compare the fields inherited from IDReq.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuPaymentLoanReq extends IDReq{
    /**
     * Amounts are kept as strings, so the text the caller sets is sent as is, with no numeric
     * check or rounding here.
     */
    @Expose
    @SerializedName("paymentAmount")
    private String paymentAmount;

    @Expose
    @SerializedName("paymentPrincipal")
    private String paymentPrincipal;

    @Expose
    @SerializedName("paymentInterest")
    private String paymentInterest;

    @Expose
    @SerializedName("paymentPenalty")
    private String paymentPenalty;

    @Expose
    @SerializedName("paymentFeeBiller")
    private String paymentFeeBiller;

    @Expose
    @SerializedName("paymentFee")
    private String paymentFee;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    @Expose
    @SerializedName("merchantOrderId")
    private String merchantOrderId;

    @Expose
    @SerializedName("productDetails")
    private String productDetails;

    @Expose
    @SerializedName("additionalParam")
    private String additionalParam;

    @Expose
    @SerializedName("merchantUserInfo")
    private String merchantUserInfo;

    @Expose
    @SerializedName("customerVaName")
    private String customerVaName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * This is the only field here that starts non-null. Gson's default settings leave out null
     * fields, so this key is written even when it is never assigned.
     */
    @Expose
    @SerializedName("itemDetails")
    private String itemDetails = "";

    @Expose
    @SerializedName("expiryPeriod")
    private String expiryPeriod;

    /**
     * These three keys are snake_case while the rest are camelCase, and the Java names copy them
     * exactly.
     */
    @Expose
    @SerializedName("no_rekening")
    private String no_rekening;

    @Expose
    @SerializedName("tgl_trans")
    private String tgl_trans;

    @Expose
    @SerializedName("jam_trans")
    private String jam_trans;

}
