/*
 * Carries a disbursement request for Gson to serialize. Each camelCase field is paired with the
 * JSON key set in @SerializedName, and some of those keys are snake_case. Lombok generates the
 * accessors, toString, equals and hashCode, and equality also covers IDReq's fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DuitkuSendDisbursementReq extends IDReq{
    @Expose
    @SerializedName("disburseId")
    private String disburseId;

    @Expose
    @SerializedName("amountTransfer")
    private String amountTransfer;

    @Expose
    @SerializedName("accountName")
    private String accountName;

    @Expose
    @SerializedName("custRefNumber")
    private String custRefNumber;

    @Expose
    @SerializedName("bankCode")
    private String bankCode;

    @Expose
    @SerializedName("bankAccount")
    private String bankAccount;

    @Expose
    @SerializedName("purpose")
    private String purpose;

    @Expose
    @SerializedName("no_rekening")
    private String noRekening;

    @Expose
    @SerializedName("admin")
    private String admin;

    @Expose
    @SerializedName("kuitansi")
    private String kuitansi;

    @Expose
    @SerializedName("kuitansi_id")
    private String kuitansiId;

    /**
     * sukuBunga and jkw are the only fields here with defaults ("0" and 1), so both are written
     * even if never set. jkw, as an int, can never be null.
     */
    @Expose
    @SerializedName("suku_bunga")
    private String sukuBunga = "0";

    @Expose
    @SerializedName("jkw")
    private int jkw = 1;

    @Expose
    @SerializedName("debit_id")
    private String debitId;

    @Expose
    @SerializedName("bankFee")
    private String bankFee;

    @Expose
    @SerializedName("bankFeeBiller")
    private String bankFeeBiller;
}
