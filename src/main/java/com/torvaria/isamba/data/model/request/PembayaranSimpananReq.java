/*
 * Request body for a savings payment, serialized by Gson under the snake_case keys given in each
 * @SerializedName. Callers set the account number, pokok and keterangan through Lombok setters.
 * Every other field starts from a fixed default or from a value generated when the object is
 * built.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.RandomString;

import lombok.Data;

@Data
public class PembayaranSimpananReq {
    @Expose
    @SerializedName("no_rekening")
    private String noRekening;
    @Expose
    @SerializedName("pokok")
    private String pokok;
    @Expose
    @SerializedName("keterangan")
    private String keterangan;
    @Expose
    @SerializedName("kode_kantor")
    private String kodeKantor = "001";
    /**
     * Generated once per instance, so a request object that is reused sends the same receipt
     * string each time.
     */
    @Expose
    @SerializedName("kuitansi")
    private String kuitansi = new RandomString(20).nextString();
    /**
     * Three random numbers are joined as text, and only the first 20 characters are kept.
     */
    @Expose
    @SerializedName("kuitansi_id")
    private String kuitansiId = (Func.getRandomNumber() + String.valueOf(Func.getRandomNumber()) + Func.getRandomNumber()).substring(0, 20);
    /**
     * The date and time are captured separately at construction, so they record when the object
     * was created rather than when it was sent.
     */
    @Expose
    @SerializedName("tgl_trans")
    private String tglTrans = Func.getCurrentDate("yyyyMMdd");
    @Expose
    @SerializedName("jam")
    private String jam = Func.getCurrentDate("HH:mm:ss");
    @Expose
    @SerializedName("adm")
    private String adm = "0";
    @Expose
    @SerializedName("userid")
    private String userid = "108";
    @Expose
    @SerializedName("ip_add")
    private String ipAdd = "127.0.0.1";
    @Expose
    @SerializedName("kode_trans")
    private String kodeTrans = "102";
    @Expose
    @SerializedName("kode_integrasi")
    private String kodeIntegrasi = "203";
    @Expose
    @SerializedName("my_kode_trans")
    private String myKodeTrans = "100";
    @Expose
    @SerializedName("transfer")
    private String transfer = "0";
    @Expose
    @SerializedName("kode_perk")
    private String kodePerk = "2079998";
    @Expose
    @SerializedName("no_rekening_aba")
    private String noRekeningAba = "";
    @Expose
    @SerializedName("acquirer")
    private String acquirer = "0";
    @Expose
    @SerializedName("no_rekening_vs")
    private String noRekeningVs = "";

}
