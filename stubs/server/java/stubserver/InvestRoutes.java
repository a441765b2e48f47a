/*
 * Stand-in for the cooperative server's NasabahInvest/* routes (see StubServer): savings
 * applications, the operator's approval that opens a term-savings account, and the accounts'
 * ledger (deposits through the payment gateway stand-in, withdrawals through disbursement).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static stubserver.LoanRoutes.D;
import static stubserver.LoanRoutes.DT;
import static stubserver.LoanRoutes.date;
import static stubserver.LoanRoutes.integer;
import static stubserver.LoanRoutes.list;
import static stubserver.LoanRoutes.member;
import static stubserver.LoanRoutes.money;
import static stubserver.LoanRoutes.nonEmpty;
import static stubserver.LoanRoutes.num;
import static stubserver.LoanRoutes.obj;
import static stubserver.LoanRoutes.on;
import static stubserver.MainRoutes.selection;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.need;
import static stubserver.StubServer.str;

class InvestRoutes {
    private static final Map<StubServer, InvestRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** A savings account opened by the approval of an application. */
    static class Sav {
        JsonObject rec;
        String no, status = "0";
        BigDecimal nominal;
        int jkw;
        LocalDate register, mulai, jt;
        final List<JsonObject> rows = new ArrayList<>();
    }

    final List<JsonObject> records = new ArrayList<>();
    final Map<String, Sav> accounts = new LinkedHashMap<>();

    /** The state serving s; it holds no reference to s, so the weak map drops both together. */
    static InvestRoutes of(StubServer s) {
        return ALL.get(s);
    }

    static void register(StubServer s) {
        InvestRoutes v = new InvestRoutes();
        ALL.put(s, v);
        on(s, "NasabahInvest/CheckInvestStatus", req -> {
            JsonObject r = v.newest(need(req, "nasabah_id", "NASABAH ID REQUIRED"));
            return list(obj("status", r == null ? "-1" : str(r, "status")));
        });
        on(s, "NasabahInvest/SubmitNasabahInvest", req -> v.submit(s, req));
        on(s, "NasabahInvest/SubmitApprovalInvest", v::approve);
        on(s, "NasabahInvest/GetNasabahInvestRecords", req -> {
            JsonArray out = new JsonArray();
            for (int i = v.records.size() - 1; i >= 0; i--) if (str(req, "nasabah_id").equals(str(v.records.get(i), "nasabah_id"))) out.add(v.records.get(i));
            return nonEmpty(out, "NASABAH INVEST RECORDS NOT FOUND");
        });
        on(s, "NasabahInvest/CheckActiveInvestAccountDeposito", req -> list(obj("jml_rek", String.valueOf(v.accounts(req, 0).size()))));
        on(s, "NasabahInvest/CheckActiveInvestAccount", req -> list(obj("jml_rek", String.valueOf(v.accounts(req, 1).size()))));
        on(s, "NasabahInvest/GetNasabahInvestAccountDeposito", req -> nonEmpty(v.accounts(req, 0), "INVEST ACCOUNT NOT FOUND"));
        on(s, "NasabahInvest/GetNasabahInvestAccount", req -> nonEmpty(v.accounts(req, 1), "INVEST ACCOUNT NOT FOUND"));
        on(s, "NasabahInvest/GetNasabahInvestAccountAll", req -> nonEmpty(v.accounts(req, 2), "INVEST ACCOUNT NOT FOUND"));
        on(s, "NasabahInvest/GetInfoSaldoSimpanan", req -> {
            Sav a = v.acc(req);
            String t = str(req, "tgl_trans");
            return list(obj("no_rekening", a.no, "saldo_akhir", money(balance(a, t.isEmpty() ? LocalDate.now() : date(t)))));
        });
        on(s, "NasabahInvest/GetRekeningKoran", req -> {
            Sav a = v.acc(req);
            LocalDate from = date(need(req, "tgl_awal", "TGL AWAL REQUIRED")), to = date(need(req, "tgl_akhir", "TGL AKHIR REQUIRED"));
            BigDecimal saldo = BigDecimal.ZERO;
            JsonArray out = new JsonArray();
            for (JsonObject r : a.rows) {
                saldo = saldo.add(new BigDecimal(str(r, "setoran"))).subtract(new BigDecimal(str(r, "penarikan")));
                LocalDate d = LocalDate.parse(str(r, "tgl_trans"));
                if (d.isBefore(from) || d.isAfter(to)) continue;
                JsonObject row = r.deepCopy();
                row.addProperty("saldo_akhir", money(saldo));
                out.add(row);
            }
            return nonEmpty(out, "DATA TRANSAKSI TIDAK DITEMUKAN");
        });
    }

    private JsonObject newest(String nasabahId) {
        for (int i = records.size() - 1; i >= 0; i--) if (nasabahId.equals(str(records.get(i), "nasabah_id"))) return records.get(i);
        return null;
    }

    private JsonObject submit(StubServer s, JsonObject req) throws Fail {
        String id = need(req, "nasabah_id", "NASABAH ID REQUIRED");
        JsonObject m = member(s, id);
        JsonObject bank = s.banks.get(id);
        if (bank == null || !str(bank, "bank_id").equals(str(req, "bank_id"))) throw new Fail(404, "NASABAH BANK INFO NOT FOUND");
        JsonObject last = newest(id);
        if (last != null && Arrays.asList("0", "1", "2").contains(str(last, "status"))) throw new Fail(409, "MASIH ADA PENGAJUAN SIMPANAN YANG AKTIF");
        JsonObject prod = null;
        for (JsonElement o : selection("dep_produk")) if (prod == null && str(req, "product_id").equals(str(o.getAsJsonObject(), "kode_produk"))) prod = o.getAsJsonObject();
        if (prod == null) throw new Fail(404, "PRODUK SIMPANAN NOT FOUND");
        BigDecimal nominal = num(need(req, "nominal", "NOMINAL REQUIRED"));
        boolean listed = false;
        JsonArray amounts = selection("dep_kode_group4");
        for (JsonElement g : amounts) listed |= str(g.getAsJsonObject(), "deskripsi_group4").replace(".", "").equals(nominal.stripTrailingZeros().toPlainString());
        if (nominal.signum() <= 0 || amounts.size() > 0 && !listed) throw new Fail(400, "NOMINAL SIMPANAN TIDAK VALID");
        BigDecimal rate = num(str(prod, "suku_bunga_default"));
        int jkw = integer(str(prod, "jkw_default"));
        BigDecimal bunga = nominal.multiply(rate).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
        BigDecimal pajak = bunga.compareTo(BigDecimal.valueOf(240000)) > 0 ? bunga.divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        records.add(obj("nasabah_id", id, "keterangan", str(req, "keterangan"), "tgl_trans", LocalDateTime.now().format(DT),
                "invest_id", String.format("INV%07d", records.size() + 1), "nominal", money(nominal), "nama_nasabah", str(m, "nama_nasabah"),
                "hp", str(m, "hp"), "status", "0", "jkw", String.valueOf(jkw), "bunga_per_bulan", money(bunga), "pajak_per_bulan", money(pajak),
                "kode_produk", str(prod, "kode_produk"), "deskripsi_produk", str(prod, "deskripsi_produk"), "suku_bunga", str(prod, "suku_bunga_default"),
                "bank_id", str(req, "bank_id")));
        return null;
    }

    /** The operator's decision: approve "1" opens the account awaiting its deposit, "0" rejects. */
    private JsonObject approve(JsonObject req) throws Fail {
        JsonObject rec = null;
        for (JsonObject r : records) if (str(r, "invest_id").equals(str(req, "invest_id"))) rec = r;
        if (rec == null) throw new Fail(404, "INVEST RECORD NOT FOUND");
        if (!"0".equals(str(rec, "status")) || !(str(req, "nasabah_id").isEmpty() || str(req, "nasabah_id").equals(str(rec, "nasabah_id"))))
            throw new Fail(409, "PENGAJUAN SIMPANAN TIDAK DAPAT DIPROSES");
        String approve = str(req, "approve");
        if ("0".equals(approve)) {
            rec.addProperty("status", "4");
            return null;
        }
        if (!"1".equals(approve)) throw new Fail(400, "APPROVE MUST BE 1 OR 0");
        Sav a = new Sav();
        a.rec = rec;
        a.nominal = num(str(rec, "nominal"));
        a.jkw = integer(str(rec, "jkw"));
        a.register = LocalDate.now();
        a.no = String.format("203%07d", accounts.size() + 1);
        accounts.put(a.no, a);
        rec.addProperty("status", "1");
        return list(obj("no_rekening", a.no));
    }

    /** The member's accounts: kind 0 awaiting deposit, 1 withdrawable, 2 all. */
    private JsonArray accounts(JsonObject req, int kind) {
        JsonArray out = new JsonArray();
        for (Sav a : accounts.values()) {
            boolean withdrawable = "1".equals(a.status) && balance(a, LocalDate.now()).signum() > 0;
            if (!str(req, "nasabah_id").equals(str(a.rec, "nasabah_id")) || kind == 0 && !"0".equals(a.status) || kind == 1 && !withdrawable) continue;
            JsonObject r = a.rec;
            out.add(obj("nasabah_id", str(r, "nasabah_id"), "tgl_jt", a.jt == null ? "" : a.jt.format(D), "suku_bunga", str(r, "suku_bunga"),
                    "setoran_per_bln", str(r, "nominal"), "nama_nasabah", str(r, "nama_nasabah"), "tgl_register", a.register.format(D),
                    "no_rekening", a.no, "hp", str(r, "hp"), "status", a.status, "kode_produk", str(r, "kode_produk"),
                    "deskripsi_produk", str(r, "deskripsi_produk"), "kode_jenis", "20", "persen_pph", "0".equals(str(r, "pajak_per_bulan")) ? "0" : "10",
                    "tgl_mulai", a.mulai == null ? "" : a.mulai.format(D), "kode_kantor", "001", "jml_deposito", money(a.nominal),
                    "tgl_registrasi", a.register.format(D), "jkw", String.valueOf(a.jkw), "kode_integrasi", str(r, "kode_produk")));
        }
        return out;
    }

    Sav acc(JsonObject req) throws Fail {
        Sav a = accounts.get(str(req, "no_rekening"));
        if (a == null) throw new Fail(404, "INVEST ACCOUNT NOT FOUND");
        return a;
    }

    static BigDecimal balance(Sav a, LocalDate asOf) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : a.rows)
            if (!LocalDate.parse(str(r, "tgl_trans")).isAfter(asOf))
                sum = sum.add(new BigDecimal(str(r, "setoran"))).subtract(new BigDecimal(str(r, "penarikan")));
        return sum;
    }

    /** A completed deposit order's effect: setoran row; the first one starts the term. */
    void deposit(String no, BigDecimal amount, String kuitansi, String userId, LocalDateTime when) {
        Sav a = accounts.get(no);
        if (a == null) return;
        a.rows.add(row(a, when, amount, BigDecimal.ZERO, kuitansi, userId, "100", "Setoran"));
        if ("0".equals(a.status)) {
            a.status = "1";
            a.mulai = when.toLocalDate();
            a.jt = a.mulai.plusMonths(a.jkw);
            a.rec.addProperty("status", "2");
        }
    }

    /** SendDisbursementInvest's effect: penarikan row; an emptied account is closed. */
    void withdraw(Sav a, BigDecimal amount, String kuitansi, String userId, LocalDateTime when) {
        a.rows.add(row(a, when, BigDecimal.ZERO, amount, kuitansi, userId, "200", "Penarikan"));
        if (balance(a, when.toLocalDate()).signum() <= 0) {
            a.status = "2";
            a.rec.addProperty("status", "3");
        }
    }

    private static JsonObject row(Sav a, LocalDateTime when, BigDecimal in, BigDecimal out, String kuitansi, String userId, String code, String what) {
        return obj("keterangan", what, "tgl_trans", when.toLocalDate().format(D), "no_rekening", a.no, "penarikan", money(out), "kuitansi", kuitansi,
                "my_kode_trans", code, "userid", userId, "setoran", money(in));
    }
}
