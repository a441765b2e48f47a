/*
 * Holds an investment submission that Gson writes as JSON under the @SerializedName keys, with
 * Lombok accessors and with equality that includes the inherited IDReq fields.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NasabahInvestSubmitReq extends IDReq {
    @Expose @SerializedName("nasabah_id")
    private String nasabah_id= SessionRepo.get("nasabahid").getValue();
    @Expose @SerializedName("bank_id")
    private String bank_id;
    @Expose @SerializedName("product_id")
    private String product_id;
    @Expose @SerializedName("nominal")
    private String nominal;
    @Expose @SerializedName("jkw")
    private String jkw;
    @Expose @SerializedName("suku_bunga")
    private String suku_bunga="1.5";
    @Expose @SerializedName("admin")
    private String admin="0";
    @Expose @SerializedName("bunga_per_bulan")
    private String bunga_per_bulan="0";
    @Expose @SerializedName("pajak_per_bulan")
    private String pajak_per_bulan="0";
    @Expose @SerializedName("keterangan")
    private String keterangan;
}
