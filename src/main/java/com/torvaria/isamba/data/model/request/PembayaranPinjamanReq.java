/*
 * Holds the JSON body for one request, serialized by Gson under the snake_case keys given in each
 * SerializedName. Callers set the nine fields that have no initializer, and every other field
 * starts with a fixed default or a value computed when the object is constructed.
 */
package com.torvaria.isamba.data.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvaria.isamba.utils.Func;
import com.torvaria.isamba.utils.RandomString;

import lombok.Data;

/**
 * Lombok's Data generates getters, setters, equals, hashCode and toString, so callers override any
 * default through the generated setters before serialization.
 */
@Data
public class PembayaranPinjamanReq {

    /**
     * The nine fields from here to jmlBayar start as null until set, and Gson by default leaves
     * null fields out of the JSON rather than writing them as null.
     */
    @SerializedName("no_rekening")
    @Expose
    private String noRekening;

    @SerializedName("tgl_jatuh_tempo")
    @Expose
    private String tglJatuhTempo;

    @SerializedName("keterangan")
    @Expose
    private String keterangan;

    @SerializedName("pokok")
    @Expose
    private String pokok;

    @SerializedName("jml_pinjaman")
    @Expose
    private String jmlPinjaman;

    @SerializedName("tunggakan_pokok")
    @Expose
    private String tunggakanPokok;

    @SerializedName("baki_debet")
    @Expose
    private String bakiDebet;

    @SerializedName("tagihan_pokok")
    @Expose
    private String tagihanPokok;

    @SerializedName("jml_bayar")
    @Expose
    private String jmlBayar;

    /**
     * Fixed codes like this one are sent unchanged unless a caller replaces them through a setter.
     */
    @SerializedName("kode_kantor")
    @Expose
    private String kodeKantor = "001";

    @SerializedName("kode_integrasi")
    @Expose
    private String kodeIntegrasi = "102";

    /**
     * Each new instance draws a fresh 20-character receipt string, so reusing one object for a
     * second request resends the same value.
     */
    @SerializedName("no_kuitansi")
    @Expose
    private String noKuitansi = new RandomString(20).nextString();

    /**
     * The three random numbers are joined as text and cut to their first 20 characters. If the
     * joined text is shorter than 20, substring throws StringIndexOutOfBoundsException and
     * construction fails.
     */
    @SerializedName("no_kuitansi_id")
    @Expose
    private String noKuitansiId = (Func.getRandomNumber() + String.valueOf(Func.getRandomNumber()) + Func.getRandomNumber()).substring(0, 20);

    @SerializedName("angsuran_ke")
    @Expose
    private String angsuranKe = "1";

    @SerializedName("bunga_yad")
    @Expose
    private String bunga_yad = "0.00";

    /**
     * The date is captured when the object is created, not when it is sent, so a request built
     * early carries that earlier date.
     */
    @SerializedName("tgl_trans")
    @Expose
    private String tglTrans = Func.getCurrentDate("yyyyMMdd");

    /**
     * The time comes from a second clock read, separate from the date read above.
     */
    @SerializedName("jam_trans")
    @Expose
    private String jamTrans = Func.getCurrentDate("HH:mm:ss");

    @SerializedName("type_kolek")
    @Expose
    private String typeKolek = "001";

    /**
     * Amounts are kept as strings, so the two formats "0.00" and "0" used across these defaults go
     * out exactly as written.
     */
    @SerializedName("bunga")
    @Expose
    private String bunga = "0.00";

    @SerializedName("denda")
    @Expose
    private String denda = "0";

    @SerializedName("disc_bunga")
    @Expose
    private String discBunga = "0.00";

    @SerializedName("disc_denda")
    @Expose
    private String discDenda = "0";

    @SerializedName("disc_penalty")
    @Expose
    private String discPenalty = "0";

    @SerializedName("user_id")
    @Expose
    private String userId = "108";

    @SerializedName("suku_bunga")
    @Expose
    private String sukuBunga = "0.00";

    @SerializedName("perc_denda")
    @Expose
    private String percDenda = "0.00";

    @SerializedName("ip_add")
    @Expose
    private String ipAdd = "127.0.0.1";

    @SerializedName("kode_trans")
    @Expose
    private String kodeTrans = "320";

    /**
     * Empty-string defaults are not null, so Gson writes them as "" keys instead of leaving them
     * out.
     */
    @SerializedName("no_rekening_tabungan")
    @Expose
    private String noRekeningTabungan = "";

    @SerializedName("no_rekening_aba")
    @Expose
    private String noRekeningAba = "";

    @SerializedName("no_rekening_abp")
    @Expose
    private String noRekeningAbp = "";

    @SerializedName("kode_perk_ob")
    @Expose
    private String kodePerkOb = "2079998";

    @SerializedName("my_kode_trans")
    @Expose
    private String myKodeTrans = "300";

    @SerializedName("transfer")
    @Expose
    private String transfer = "0";

    @SerializedName("adm_penalty")
    @Expose
    private String admPenalty = "0";

    @SerializedName("tagihan_bunga")
    @Expose
    private String tagihanBunga = "0.00";

    @SerializedName("ft_pokok")
    @Expose
    private String ftPokok = "1";

    @SerializedName("kolektibilitas")
    @Expose
    private String kolektibilitas = "L";

    @SerializedName("deskripsi_produk")
    @Expose
    private String deskripsiProduk = "Kredit Konsumtif";

    @SerializedName("tunggakan_bunga")
    @Expose
    private String tunggakanBunga = "0.00";

    @SerializedName("kode_produk")
    @Expose
    private String kodeProduk = "102";

    @SerializedName("ft_bunga")
    @Expose
    private String ftBunga = "0.00";

    @SerializedName("kode_chanelling")
    @Expose
    private String kodeChanelling = "";

    @SerializedName("tagihan_admin")
    @Expose
    private String tagihanAdmin = "";

    @SerializedName("nilai_penjualan")
    @Expose
    private String nilaiPenjualan = "";

    @SerializedName("nilai_jaminan")
    @Expose
    private String nilaiJaminan = "";

    @SerializedName("pokok_tabung")
    @Expose
    private String pokokTabung = "";

    @SerializedName("norek_tawab")
    @Expose
    private String norekTawab = "";

    @SerializedName("trans_id_source")
    @Expose
    private String transIdSource = "";
}
