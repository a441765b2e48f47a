/*
 * Gson request body that adds a nasabah_id, bank code, sub-bank name, account and contact name to
 * IDReq's fields. Lombok supplies accessors and equality, which also compares the IDReq part.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahBankInfoSaveReq extends IDReq {

    /**
     * The camelCase Java name maps to the snake_case key nasabah_id, while the other fields keep
     * snake_case names.
     */
    @Expose
    @SerializedName("nasabah_id")
    private String nasabahId;

    @Expose
    @SerializedName("bank_code")
    private String bank_code;

    @Expose
    @SerializedName("subbank_name")
    private String subbank_name;

    @Expose
    @SerializedName("bank_account")
    private String bank_account;

    @Expose
    @SerializedName("contact_name")
    private String contact_name;
}
