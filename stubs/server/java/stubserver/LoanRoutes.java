/*
 * Stand-in for the cooperative server's Loan/* routes (see StubServer): loan applications ("debit
 * records") with their tracking events, the operator's approval that opens a loan account, and
 * the accounts' instalment schedule and ledger, computed at read time. Also holds the helpers
 * that InvestRoutes and DuitkuRoutes share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.data;
import static stubserver.StubServer.need;
import static stubserver.StubServer.str;

class LoanRoutes {
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter T = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Penalty per overdue day, as a share of the overdue amount (server configuration). */
    static final BigDecimal PENALTY_PER_DAY = new BigDecimal("0.001");
    private static final Map<StubServer, LoanRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** One instalment of a schedule. */
    static class Inst {
        LocalDate date;
        BigDecimal pokok, bunga;
    }

    /** A loan account opened by the approval of a debit record. */
    static class Acc {
        JsonObject rec;
        String no, type, satuan, kodeProduk, kodeIntegrasi, status = "0";
        BigDecimal pinjaman, rate;
        int n, periode, day;
        LocalDate realisasi, jatuhTempo;
        boolean disbursed;
        final List<JsonObject> pays = new ArrayList<>();
    }

    final List<JsonObject> records = new ArrayList<>();
    final Map<String, List<JsonObject>> events = new HashMap<>();
    final Map<String, Acc> accounts = new LinkedHashMap<>();
    private int seq;

    /** The state serving s; it holds no reference to s, so the weak map drops both together. */
    static LoanRoutes of(StubServer s) {
        return ALL.get(s);
    }

    static void register(StubServer s) {
        LoanRoutes l = new LoanRoutes();
        ALL.put(s, l);
        on(s, "Loan/CheckLoanStatus", req -> {
            JsonObject r = l.newest(need(req, "nasabah_id", "NASABAH ID REQUIRED"));
            return list(obj("status", r == null ? "-1" : str(r, "status")));
        });
        on(s, "Loan/SubmitLoanRequest", req -> l.submit(s, req));
        on(s, "Loan/SubmitApprovalLoan", l::approve);
        on(s, "Loan/GetNasabahDebitRecords", req -> {
            String id = str(req, "nasabah_id");
            JsonArray out = new JsonArray();
            for (int i = l.records.size() - 1; i >= 0; i--) if (id.equals(str(l.records.get(i), "nasabah_id"))) out.add(l.records.get(i));
            return nonEmpty(out, "NASABAH DEBIT RECORDS NOT FOUND");
        });
        on(s, "Loan/GetDebitTracking", req -> {
            List<JsonObject> ev = l.events.get(str(req, "debit_id"));
            if (ev == null) throw new Fail(404, "DEBIT TRACKING NOT FOUND");
            JsonArray out = new JsonArray();
            for (JsonObject e : ev) out.add(e);
            return data(out);
        });
        on(s, "Loan/CheckActiveAccount", req -> {
            int n = 0;
            for (Acc a : l.accounts.values()) if (a.rec.get("nasabah_id").getAsString().equals(str(req, "nasabah_id")) && "1".equals(a.status)) n++;
            return list(obj("jml_rek", String.valueOf(n)));
        });
        on(s, "Loan/GetNasabahLoanAccount", req -> l.accountList(s, str(req, "nasabah_id"), false));
        on(s, "Loan/GetNasabahLoanAccountAll", req -> l.accountList(s, str(req, "nasabah_id"), true));
        on(s, "Loan/GetCreditPenalty", req -> {
            Acc a = l.acc(req);
            String t = str(req, "tgl_trans");
            return list(obj("denda", money(l.penalty(a, t.isEmpty() ? LocalDate.now() : date(t)))));
        });
        on(s, "Loan/GetCreditHistory", l::history);
        on(s, "Loan/GetInfoBakiDebet", req -> {
            Acc a = l.acc(req);
            return list(obj("no_rekening", a.no, "baki_debet", number(l.outstanding(a))));
        });
        on(s, "Loan/GetSimulasiAngsuran", req -> {
            LocalDate start = date(need(req, "tgl_realisasi", "TGL REALISASI REQUIRED"));
            int n = integer(str(req, "jml_angsuran")), periode = str(req, "periode_angsuran").isEmpty() ? 1 : integer(str(req, "periode_angsuran"));
            String day = str(req, "tgl_tagihan");
            BigDecimal p = num(str(req, "jml_pinjaman")), rate = num(str(req, "suku_bunga_per_tahun"));
            if (n < 1 || periode < 1 || p.signum() <= 0 || rate.signum() < 0) throw new Fail(400, "INVALID SIMULATION INPUT");
            JsonArray out = new JsonArray();
            int k = 0;
            for (Inst i : schedule(p, rate, n, periode, start, day.isEmpty() ? 0 : integer(day), str(req, "type_kredit"))) {
                JsonObject row = obj("angsuran_pokok", money(i.pokok), "angsuran_bunga", money(i.bunga), "tgl_trans", i.date.format(D), "angsuran_total", money(i.pokok.add(i.bunga)));
                row.addProperty("angsuran_ke", ++k);
                out.add(row);
            }
            return data(out);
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
        if (last != null && !"3".equals(str(last, "status")) && !"4".equals(str(last, "status")) && !"-1".equals(str(last, "status")))
            throw new Fail(409, "MASIH ADA PINJAMAN YANG SEDANG AKTIF");
        String styleId = need(req, "debit_style_id", "DEBIT STYLE REQUIRED");
        JsonObject style = MainRoutes.debitStyle(styleId);
        if (style == null) throw new Fail(404, "DEBIT STYLE NOT FOUND");
        int count = 1;
        for (JsonObject r : records) if (id.equals(str(r, "nasabah_id"))) count++;
        JsonObject rec = obj("bankCode", str(bank, "bank_code"), "bankName", DuitkuRoutes.bankName(str(bank, "bank_code"), str(bank, "subbank_name")),
                "contact_name", str(bank, "contact_name"), "nama_nasabah", str(m, "nama_nasabah"), "hp", str(m, "hp"),
                "subbank_name", str(bank, "subbank_name"), "alamat", str(m, "alamat"), "nasabah_id", id, "tgllahir", str(m, "tgllahir"),
                "tgl_trans", LocalDateTime.now().format(DT), "tgl_jatuh_tempo", "", "jenis_id", "KTP", "tempatlahir", "", "no_id", str(m, "no_id"),
                "bank_account", str(bank, "bank_account"), "status", "0", "debit_id", String.format("DBT%07d", ++seq),
                "pengajuan_ke", String.valueOf(count), "keterangan", str(req, "keterangan"), "score", str(req, "score"));
        for (String k : new String[]{"plafond", "admin", "jkw", "label_jkw", "deskripsi", "judul", "suku_bunga", "jkw_type", "type_kredit",
                "satuan_waktu_angsuran", "kode_produk", "admin_fee"}) rec.addProperty(k, str(style, k));
        records.add(rec);
        event(rec, "Pengajuan pinjaman diterima");
        return null;
    }

    /** The operator's approval: opens the loan account with the given terms or the product's. */
    private JsonObject approve(JsonObject req) throws Fail {
        JsonObject rec = record(str(req, "debit_id"));
        if (rec == null) throw new Fail(404, "DEBIT RECORD NOT FOUND");
        if (!"0".equals(str(rec, "status")) || !(str(req, "nasabah_id").isEmpty() || str(req, "nasabah_id").equals(str(rec, "nasabah_id"))))
            throw new Fail(409, "PENGAJUAN TIDAK DAPAT DISETUJUI");
        Acc a = new Acc();
        a.rec = rec;
        a.pinjaman = num(or(req, "jml_pinjaman", str(rec, "plafond")));
        a.rate = num(or(req, "suku_bunga_per_tahun", num(str(rec, "suku_bunga")).multiply(BigDecimal.valueOf(12)).toPlainString()));
        a.n = integer(or(req, "jml_angsuran", str(rec, "jkw_type")));
        a.periode = integer(or(req, "periode_angsuran", "1"));
        a.type = or(req, "type_kredit", str(rec, "type_kredit"));
        a.satuan = or(req, "satuan_waktu_angsuran", str(rec, "satuan_waktu_angsuran"));
        a.kodeProduk = or(req, "kode_produk", str(rec, "kode_produk"));
        a.kodeIntegrasi = or(req, "kode_integrasi", a.kodeProduk);
        a.day = str(req, "tgl_tagihan").isEmpty() ? 0 : integer(str(req, "tgl_tagihan"));
        if (a.n < 1 || a.periode < 1 || a.pinjaman.signum() <= 0) throw new Fail(400, "INVALID LOAN TERMS");
        a.realisasi = date(or(req, "tgl_realisasi", LocalDate.now().format(D)));
        List<Inst> sch = schedule(a);
        a.jatuhTempo = str(req, "tgl_jatuh_tempo").isEmpty() ? sch.get(sch.size() - 1).date : date(str(req, "tgl_jatuh_tempo"));
        a.no = String.format("102%07d", accounts.size() + 1);
        accounts.put(a.no, a);
        rec.addProperty("status", "1");
        rec.addProperty("tgl_jatuh_tempo", a.jatuhTempo.format(D));
        event(rec, "Pengajuan disetujui, rekening " + a.no);
        return list(obj("no_rekening", a.no));
    }

    /** SendDisbursement's effect: the account starts today with its schedule and ledger row 100. */
    void disburse(JsonObject rec, Acc a) {
        a.disbursed = true;
        a.status = "1";
        a.realisasi = LocalDate.now();
        List<Inst> sch = schedule(a);
        a.jatuhTempo = sch.get(sch.size() - 1).date;
        rec.addProperty("status", "2");
        rec.addProperty("tgl_jatuh_tempo", a.jatuhTempo.format(D));
        event(rec, "Pinjaman dicairkan ke rekening " + str(rec, "bank_account"));
    }

    /** A completed payment order's effect: ledger row 300; paid off at outstanding 0. */
    void pay(String no, BigDecimal pokok, BigDecimal bunga, BigDecimal denda, String reference, LocalDateTime when) {
        Acc a = accounts.get(no);
        if (a == null) return;
        a.pays.add(obj("date", when.toLocalDate().format(D), "pokok", pokok.toPlainString(), "bunga", bunga.toPlainString(),
                "denda", denda.toPlainString(), "reference", reference));
        event(a.rec, "Pembayaran angsuran " + reference);
        if (a.disbursed && outstanding(a).compareTo(new BigDecimal("0.005")) < 0 && "1".equals(a.status)) {
            a.status = "2";
            a.rec.addProperty("status", "3");
            event(a.rec, "Pinjaman lunas");
        }
    }

    JsonObject record(String debitId) {
        for (JsonObject r : records) if (str(r, "debit_id").equals(debitId)) return r;
        return null;
    }

    Acc accountOf(JsonObject rec) {
        for (Acc a : accounts.values()) if (a.rec == rec) return a;
        return null;
    }

    private void event(JsonObject rec, String what) {
        List<JsonObject> ev = events.computeIfAbsent(str(rec, "debit_id"), k -> new ArrayList<>());
        LocalDateTime now = LocalDateTime.now();
        ev.add(obj("tgl_trans", now.format(D), "id", String.format("EV%07d", ++seq), "nama_nasabah", str(rec, "nama_nasabah"), "deskripsi", what,
                "jam_trans", now.format(T), "debit_id", str(rec, "debit_id"), "order_id", String.valueOf(ev.size() + 1), "status", str(rec, "status")));
    }

    Acc acc(JsonObject req) throws Fail {
        Acc a = accounts.get(str(req, "no_rekening"));
        if (a == null) throw new Fail(404, "LOAN ACCOUNT NOT FOUND");
        return a;
    }

    private JsonObject accountList(StubServer s, String nasabahId, boolean all) throws Fail {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (Acc a : accounts.values()) {
            if (!nasabahId.equals(str(a.rec, "nasabah_id")) || !all && "2".equals(a.status)) continue;
            JsonObject m = s.members.get(nasabahId);
            BigDecimal[] due = due(a, today);
            out.add(obj("satuan_waktu_angsuran", a.satuan, "tgl_realisasi", a.realisasi.format(D), "jml_angsuran", String.valueOf(a.n),
                    "tgl_jatuh_tempo", a.jatuhTempo.format(D), "nama_nasabah", str(a.rec, "nama_nasabah"), "hp", str(a.rec, "hp"), "no_rekening", a.no,
                    "kode_kantor", "001", "kode_produk", a.kodeProduk, "alamat", str(a.rec, "alamat"), "nasabah_id", nasabahId,
                    "nama_ibu_kandung", m == null ? "" : str(m, "nama_ibu_kandung"), "jml_pinjaman", money(a.pinjaman),
                    "kode_integrasi", a.kodeIntegrasi, "hari_menunggak", String.valueOf(overdueDays(a, today)), "status", a.status,
                    "pembayaran_pokok", number(due[0]), "pembayaran_bunga", number(due[1])));
        }
        return nonEmpty(out, "LOAN ACCOUNT NOT FOUND");
    }

    List<Inst> schedule(Acc a) {
        return schedule(a.pinjaman, a.rate, a.n, a.periode, a.realisasi, a.day, a.type);
    }

    /**
     * Instalments: due dates start + k periods on the billing day (clamped, 0 = start's day).
     * type_kredit containing "ANUITAS": annuity; "EFEKTIF": interest on the outstanding balance;
     * anything else flat (interest on the whole amount). Rate is per year in percent.
     */
    static List<Inst> schedule(BigDecimal p, BigDecimal ratePerYear, int n, int periode, LocalDate start, int day, String type) {
        BigDecimal r = ratePerYear.multiply(BigDecimal.valueOf(periode)).divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64);
        String t = type.toUpperCase();
        BigDecimal rest = p, flatPokok = p.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP), annuity = flatPokok;
        if (t.contains("ANUITAS") && r.signum() > 0)
            annuity = p.multiply(r).divide(BigDecimal.ONE.subtract(BigDecimal.ONE.divide(BigDecimal.ONE.add(r).pow(n), MathContext.DECIMAL64)), 2, RoundingMode.HALF_UP);
        List<Inst> out = new ArrayList<>();
        for (int k = 1; k <= n; k++) {
            Inst i = new Inst();
            LocalDate d = start.plusMonths((long) k * periode);
            i.date = day > 0 ? d.withDayOfMonth(Math.min(day, d.lengthOfMonth())) : d;
            i.bunga = (t.contains("ANUITAS") || t.contains("EFEKTIF") ? rest : p).multiply(r).setScale(2, RoundingMode.HALF_UP);
            i.pokok = k == n ? rest : t.contains("ANUITAS") ? annuity.subtract(i.bunga).min(rest) : flatPokok.min(rest);
            rest = rest.subtract(i.pokok);
            out.add(i);
        }
        return out;
    }

    private BigDecimal paid(Acc a, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject p : a.pays) sum = sum.add(new BigDecimal(str(p, key)));
        return sum;
    }

    BigDecimal outstanding(Acc a) {
        return a.disbursed ? a.pinjaman.subtract(paid(a, "pokok")) : BigDecimal.ZERO;
    }

    /** Unpaid principal and interest of instalments due by asOf, or of the next one when none is. */
    BigDecimal[] due(Acc a, LocalDate asOf) {
        BigDecimal[] last = {BigDecimal.ZERO, BigDecimal.ZERO};
        if (!"1".equals(a.status)) return last;
        BigDecimal pp = paid(a, "pokok"), pb = paid(a, "bunga"), cp = BigDecimal.ZERO, cb = BigDecimal.ZERO;
        for (Inst i : schedule(a)) {
            cp = cp.add(i.pokok);
            cb = cb.add(i.bunga);
            BigDecimal[] now = {cp.subtract(pp).max(BigDecimal.ZERO), cb.subtract(pb).max(BigDecimal.ZERO)};
            if (i.date.isAfter(asOf) && last[0].add(last[1]).signum() > 0) return last;
            last = now;
            if (i.date.isAfter(asOf) && now[0].add(now[1]).signum() > 0) return now;
        }
        return last;
    }

    /** Days since the oldest instalment that fell due before asOf and is not covered by payments. */
    long overdueDays(Acc a, LocalDate asOf) {
        return overdue(a, asOf)[1].longValue();
    }

    /** {overdue amount, days overdue} as of asOf. */
    private BigDecimal[] overdue(Acc a, LocalDate asOf) {
        BigDecimal paid = paid(a, "pokok").add(paid(a, "bunga")), cum = BigDecimal.ZERO;
        LocalDate oldest = null;
        if ("1".equals(a.status)) for (Inst i : schedule(a)) {
            if (!i.date.isBefore(asOf)) break;
            cum = cum.add(i.pokok).add(i.bunga);
            if (oldest == null && cum.subtract(paid).compareTo(new BigDecimal("0.005")) > 0) oldest = i.date;
        }
        if (oldest == null) return new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
        return new BigDecimal[]{cum.subtract(paid), BigDecimal.valueOf(ChronoUnit.DAYS.between(oldest, asOf))};
    }

    BigDecimal penalty(Acc a, LocalDate asOf) {
        BigDecimal[] o = overdue(a, asOf);
        return o[0].multiply(PENALTY_PER_DAY).multiply(o[1]).setScale(2, RoundingMode.HALF_UP);
    }

    /** Ledger: 100 at disbursement, 200 per instalment fallen due, 300 per payment, in date order. */
    private JsonObject history(JsonObject req) throws Fail {
        Acc a = acc(req);
        if (!a.disbursed) throw new Fail(404, "CREDIT HISTORY NOT FOUND");
        List<Object[]> rows = new ArrayList<>();
        rows.add(new Object[]{a.realisasi, "100", a.pinjaman, BigDecimal.ZERO, "Realisasi", a.no});
        int k = 0;
        for (Inst i : schedule(a)) {
            k++;
            if (!i.date.isAfter(LocalDate.now())) rows.add(new Object[]{i.date, "200", i.pokok, i.bunga, "Tagihan angsuran ke " + k, a.no});
        }
        for (JsonObject p : a.pays)
            rows.add(new Object[]{LocalDate.parse(str(p, "date")), "300", new BigDecimal(str(p, "pokok")), new BigDecimal(str(p, "bunga")), "Angsuran", str(p, "reference")});
        rows.sort((x, y) -> x[0].equals(y[0]) ? ((String) x[1]).compareTo((String) y[1]) : ((LocalDate) x[0]).compareTo((LocalDate) y[0]));
        BigDecimal baki = BigDecimal.ZERO, billP = BigDecimal.ZERO, billB = BigDecimal.ZERO, paidP = BigDecimal.ZERO, paidB = BigDecimal.ZERO;
        JsonArray out = new JsonArray();
        for (Object[] r : rows) {
            String code = (String) r[1];
            BigDecimal pokok = (BigDecimal) r[2], bunga = (BigDecimal) r[3];
            if (code.equals("100")) baki = pokok;
            if (code.equals("200")) {
                billP = billP.add(pokok);
                billB = billB.add(bunga);
            }
            if (code.equals("300")) {
                paidP = paidP.add(pokok);
                paidB = paidB.add(bunga);
                baki = baki.subtract(pokok);
            }
            out.add(obj("no_alternatif", r[5], "keterangan", r[4], "tunggakan_bunga", money(billB.subtract(paidB).max(BigDecimal.ZERO)),
                    "nama_nasabah", str(a.rec, "nama_nasabah"), "no_rekening", a.no,
                    "tagihan_bunga", money(code.equals("200") ? bunga : BigDecimal.ZERO), "baki_debet", money(baki),
                    "tunggakan_pokok", money(billP.subtract(paidP).max(BigDecimal.ZERO)), "tgl_trans", ((LocalDate) r[0]).format(D),
                    "angsuran_bunga", money(code.equals("300") ? bunga : BigDecimal.ZERO), "tagihan_pokok", money(code.equals("200") ? pokok : BigDecimal.ZERO),
                    "realisasi", money(code.equals("100") ? pokok : BigDecimal.ZERO), "total_angsuran", money(code.equals("300") ? pokok.add(bunga) : BigDecimal.ZERO),
                    "angsuran_pokok", money(code.equals("300") ? pokok : BigDecimal.ZERO), "my_kode_trans", code));
        }
        return data(out);
    }

    // ---- helpers shared by the loan, savings and gateway routes ----

    /** Registers a route that first applies any payment order a test has marked paid. */
    static void on(StubServer s, String path, StubServer.Route r) {
        s.route(path, req -> {
            DuitkuRoutes.settle(s);
            return r.handle(req);
        });
    }

    /** An object from key/value pairs; values are text or JSON elements. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        return o;
    }

    static JsonPrimitive number(BigDecimal v) {
        return new JsonPrimitive(new BigDecimal(money(v)));
    }

    static JsonObject list(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return data(a);
    }

    static JsonObject nonEmpty(JsonArray rows, String notFound) throws Fail {
        if (rows.size() == 0) throw new Fail(404, notFound);
        return data(rows);
    }

    static String or(JsonObject req, String key, String def) {
        String v = str(req, key);
        return v.isEmpty() ? def : v;
    }

    static BigDecimal num(String v) throws Fail {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "INVALID NUMBER: " + v);
        }
    }

    static int integer(String v) throws Fail {
        try {
            return num(v).intValueExact();
        } catch (ArithmeticException e) {
            throw new Fail(400, "INVALID NUMBER: " + v);
        }
    }

    /** Plain decimal text, at most two fraction digits, no grouping. */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Accepts yyyy-MM-dd and yyyyMMdd. */
    static LocalDate date(String v) throws Fail {
        try {
            return LocalDate.parse(v.length() == 8 ? v.substring(0, 4) + "-" + v.substring(4, 6) + "-" + v.substring(6) : v, D);
        } catch (RuntimeException e) {
            throw new Fail(400, "INVALID DATE: " + v);
        }
    }

    static JsonObject member(StubServer s, String id) throws Fail {
        JsonObject m = s.members.get(id);
        if (m == null) throw new Fail(404, "NASABAH NOT FOUND");
        return m;
    }
}
