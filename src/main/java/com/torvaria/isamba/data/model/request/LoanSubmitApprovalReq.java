/*
 * Holds the body of a loan approval submission as a Gson-mapped request object built on IDReq.
 * Each field is a String sent under the JSON key named in its SerializedName annotation, so
 * amounts, rates, periods and dates go out exactly as the caller formatted them, with no
 * conversion here. Lombok generates the getters and setters.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.data.repository.local.SessionRepo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Because callSuper is true, equals and hashCode compare the IDReq fields as well as those
 * declared here; toString lists only this class's fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class LoanSubmitApprovalReq extends IDReq {

    @Expose
    @SerializedName("nasabah_id")
    private String nasabah_id = SessionRepo.get("nasabahid").getValue();
    @Expose
    @SerializedName("jml_pengajuan")
    private String jml_pengajuan;
    @Expose
    @SerializedName("jml_pinjaman")
    private String jml_pinjaman;
    @Expose
    @SerializedName("suku_bunga_per_tahun")
    private String suku_bunga_per_tahun;
    @Expose
    @SerializedName("jml_angsuran")
    private String jml_angsuran;
    @Expose
    @SerializedName("type_kredit")
    private String type_kredit;
    @Expose
    @SerializedName("tgl_realisasi")
    private String tgl_realisasi;
    @Expose
    @SerializedName("tgl_jatuh_tempo")
    private String tgl_jatuh_tempo;
    @Expose
    @SerializedName("kode_integrasi")
    private String kode_integrasi;
    @Expose
    @SerializedName("kode_produk")
    private String kode_produk;
    @Expose
    @SerializedName("tgl_tagihan")
    private String tgl_tagihan;
    @Expose
    @SerializedName("is_advance")
    private String is_advance;
    @Expose
    @SerializedName("type_kolek")
    private String type_kolek;
    @Expose
    @SerializedName("grace_period")
    private String grace_period;
    @Expose
    @SerializedName("satuan_waktu_angsuran")
    private String satuan_waktu_angsuran;
    @Expose
    @SerializedName("adm_lainnya")
    private String adm_lainnya;
    @Expose
    @SerializedName("periode_angsuran")
    private String periode_angsuran;
    @Expose
    @SerializedName("periode_angsuran_bunga")
    private String periode_angsuran_bunga;
    @Expose
    @SerializedName("debit_id")
    private String debit_id;

}
