/*
 * Request body that adds a debitId string, serialized under the key debit_id, to the base fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class LoanDebitTrackingReq extends IDReq {
    /**
     * There is no default here, so debitId stays null until it is set.
     */
    @SerializedName("debit_id")
    @Expose
    private String debitId;
}
