/*
 * Stand-in for the payment gateway behind the app's Duitku/* routes (see StubServer): payment
 * methods and disbursement banks from gateway.json, payment orders with a page on this server,
 * and disbursement inquiries/transfers to the member's saved bank account. It is a billing
 * service, so an order stays unpaid: nothing here sets its "paid" flag. A test may set it
 * (server.orders.get(merchantOrderId).addProperty("paid", true)); the next request to these
 * routes or the order's page then applies the payment once and records its completion time.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.LoanRoutes.D;
import static stubserver.LoanRoutes.DT;
import static stubserver.LoanRoutes.T;
import static stubserver.LoanRoutes.list;
import static stubserver.LoanRoutes.money;
import static stubserver.LoanRoutes.num;
import static stubserver.LoanRoutes.obj;
import static stubserver.LoanRoutes.on;
import static stubserver.LoanRoutes.or;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.data;
import static stubserver.StubServer.need;
import static stubserver.StubServer.str;

class DuitkuRoutes {
    static final String REDIRECT = "https://app.payments-portal.example/redirect/";
    static final String MERCHANT_CODE = "KSP001";
    private static JsonObject gateway;

    final Map<String, JsonObject> inquiries = new HashMap<>();
    final Set<String> receipts = new HashSet<>();
    private int seq;

    static void register(StubServer s) {
        DuitkuRoutes d = new DuitkuRoutes();
        on(s, "Duitku/GetPaymentMethod", req -> data(gateway().get("payment_methods")));
        on(s, "Duitku/GetDisburseBank", req -> data(gateway().get("disburse_banks")));
        on(s, "Duitku/RequestPaymentLoan", req -> d.request(s, req, "KRE"));
        on(s, "Duitku/RequestPaymentInvest", req -> d.request(s, req, "TAB"));
        on(s, "Duitku/GetRedirectPaymentLoanSavingsInfo", req -> {
            JsonObject o = s.orders.get(str(req, "merchantOrderId"));
            String type = str(req, "type");
            if (o == null || !o.has("tgl_trans") || !type.isEmpty() && !type.equals(str(o, "kind"))) throw new Fail(404, "PAYMENT NOT FOUND");
            JsonObject row = new JsonObject();
            for (String k : new String[]{"reference", "tgl_trans", "nama_nasabah", "desc_payment", "no_rekening", "paymentMethod", "jam_trans", "paymentAmount"})
                row.addProperty(k, str(o, k));
            return list(row);
        });
        on(s, "Duitku/InquiryDisbursement", req -> d.inquiry(s, req));
        on(s, "Duitku/SendDisbursement", req -> d.send(s, req, true));
        on(s, "Duitku/SendDisbursementInvest", req -> d.send(s, req, false));
        s.page("pay", rest -> page(s, rest));
    }

    static synchronized JsonObject gateway() {
        if (gateway == null) gateway = StubServer.resource("gateway.json");
        return gateway;
    }

    static JsonObject find(String list, String key, String code) {
        for (JsonElement e : gateway().getAsJsonArray(list)) if (code.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static String bankName(String code, String otherwise) {
        JsonObject b = find("disburse_banks", "bankCode", code);
        return b == null ? otherwise : str(b, "bankName");
    }

    /** Records an unpaid order (KRE loan instalment, TAB savings deposit) and its page address. */
    private JsonObject request(StubServer s, JsonObject req, String kind) throws Fail {
        String id = need(req, "merchantOrderId", "MERCHANT ORDER ID REQUIRED"), no = str(req, "no_rekening");
        if (s.orders.containsKey(id)) throw new Fail(409, "MERCHANT ORDER ID SUDAH DIPAKAI");
        JsonObject method = find("payment_methods", "kode_payment", str(req, "paymentMethod"));
        if (method == null || "TM".equals(str(method, "kode_payment"))) throw new Fail(400, "METODE PEMBAYARAN TIDAK DIKENAL");
        BigDecimal amount = num(need(req, "paymentAmount", "PAYMENT AMOUNT REQUIRED")), fee = num(or(req, "paymentFee", "0"));
        BigDecimal p = num(or(req, "paymentPrincipal", "0")), b = num(or(req, "paymentInterest", "0")), pen = num(or(req, "paymentPenalty", "0"));
        JsonObject rec;
        if (kind.equals("KRE")) {
            LoanRoutes.Acc a = LoanRoutes.of(s).accounts.get(no);
            if (a == null || !"1".equals(a.status)) throw new Fail(409, "REKENING PINJAMAN TIDAK AKTIF");
            if (amount.subtract(p).subtract(b).subtract(pen).subtract(fee).abs().compareTo(BigDecimal.ONE) > 0 || amount.signum() <= 0
                    || p.compareTo(LoanRoutes.of(s).outstanding(a).add(BigDecimal.ONE)) > 0) throw new Fail(400, "JUMLAH PEMBAYARAN TIDAK SESUAI");
            rec = a.rec;
        } else {
            InvestRoutes.Sav a = InvestRoutes.of(s).accounts.get(no);
            if (a == null || !"0".equals(a.status)) throw new Fail(409, "REKENING SIMPANAN TIDAK MENUNGGU SETORAN");
            if (amount.subtract(fee).subtract(a.nominal).abs().compareTo(BigDecimal.ONE) > 0) throw new Fail(400, "JUMLAH SETORAN TIDAK SESUAI");
            rec = a.rec;
        }
        // The reference and the virtual account number come from one counter shared with
        // disbursement ids, where the gateway issues both itself: the first request of a run gives
        // the kind, the date without dashes and 00001, and, for a method flagged va,
        // 8808000000000001.
        String ref = kind + LocalDate.now().format(D).replace("-", "") + String.format("%05d", ++seq);
        String va = method.has("va") && method.get("va").getAsBoolean() ? String.format("8808%012d", seq) : "";
        JsonObject o = obj("merchantOrderId", id, "kind", kind, "no_rekening", no, "nasabah_id", str(rec, "nasabah_id"),
                "nama_nasabah", str(rec, "nama_nasabah"), "productDetails", str(req, "productDetails"), "paymentAmount", money(amount),
                "paymentPrincipal", money(p), "paymentInterest", money(b), "paymentPenalty", money(pen), "paymentFee", money(fee),
                "paymentFeeBiller", money(num(or(req, "paymentFeeBiller", "0"))), "paymentMethod", str(method, "kode_payment"),
                "desc_payment", str(method, "desc_payment"), "reference", ref, "vaNumber", va,
                "expiry", LocalDateTime.now().plusMinutes(LoanRoutes.integer(or(req, "expiryPeriod", "10"))).format(DT), "user_id", str(req, "user_id"));
        o.addProperty("paid", false);
        s.orders.put(id, o);
        return data(obj("reference", ref, "vaNumber", va, "merchantCode", MERCHANT_CODE, "amount", money(amount),
                "paymentUrl", s.baseUrl() + "/pay/" + id, "statusMessage", "SUCCESS", "statusCode", "00"));
    }

    /** Applies, once, every order a test has marked paid, stamping its completion date and time. */
    static void settle(StubServer s) {
        for (JsonObject o : s.orders.values()) {
            JsonElement paid = o.get("paid");
            // The expiry is only shown on the page: an order a test marks paid still settles after
            // it passes, whereas a gateway would no longer take payment for it.
            if (paid == null || !paid.isJsonPrimitive() || !paid.getAsBoolean() || o.has("tgl_trans")) continue;
            LocalDateTime now = LocalDateTime.now();
            o.addProperty("tgl_trans", now.format(D));
            o.addProperty("jam_trans", now.format(T));
            if (str(o, "kind").equals("KRE"))
                LoanRoutes.of(s).pay(str(o, "no_rekening"), new BigDecimal(str(o, "paymentPrincipal")), new BigDecimal(str(o, "paymentInterest")),
                        new BigDecimal(str(o, "paymentPenalty")), str(o, "reference"), now);
            else
                InvestRoutes.of(s).deposit(str(o, "no_rekening"), new BigDecimal(str(o, "paymentAmount")).subtract(new BigDecimal(str(o, "paymentFee"))),
                        str(o, "reference"), str(o, "user_id"), now);
        }
    }

    /** The order's page: what to pay and where; a paid order goes on to the redirect address. */
    private static Object[] page(StubServer s, String id) throws Fail {
        settle(s);
        JsonObject o = s.orders.get(id);
        if (o == null) throw new Fail(404, "ORDER NOT FOUND");
        boolean paid = o.has("tgl_trans");
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">");
        // A paid order's page forwards at once to the fixed REDIRECT address plus the order id,
        // without the result code and reference that Duitku appends to a merchant's return URL.
        if (paid) h.append("<meta http-equiv=\"refresh\" content=\"0;url=").append(REDIRECT).append(esc(id)).append("\">");
        h.append("<title>Pembayaran</title></head><body style=\"font-family:sans-serif;padding:16px\"><h3>").append(esc(str(o, "productDetails")))
                .append("</h3><p>No. Order: ").append(esc(id)).append("<br>Referensi: ").append(str(o, "reference"))
                .append("</p><p>Jumlah: <b>Rp ").append(str(o, "paymentAmount")).append("</b><br>Metode: ").append(esc(str(o, "desc_payment")));
        if (!str(o, "vaNumber").isEmpty()) h.append("<br>Nomor Virtual Account: <b>").append(str(o, "vaNumber")).append("</b>");
        if (paid) h.append("</p><p>Status: LUNAS ").append(str(o, "tgl_trans")).append(' ').append(str(o, "jam_trans"))
                .append("</p><p><a href=\"").append(REDIRECT).append(esc(id)).append("\">Kembali ke aplikasi</a></p>");
        else h.append("<br>Bayar sebelum: ").append(str(o, "expiry")).append("</p><p>Status: MENUNGGU PEMBAYARAN</p>");
        h.append("</body></html>");
        return new Object[]{"text/html; charset=UTF-8", h.toString().getBytes(StandardCharsets.UTF_8)};
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A single-use transfer quote to a bank account; the holder's name comes from member bank records. */
    private JsonObject inquiry(StubServer s, JsonObject req) throws Fail {
        String code = need(req, "bankCode", "BANK CODE REQUIRED"), account = need(req, "bankAccount", "BANK ACCOUNT REQUIRED");
        if (find("disburse_banks", "bankCode", code) == null) throw new Fail(400, "BANK TIDAK DIKENAL");
        BigDecimal amount = num(need(req, "amountTransfer", "AMOUNT REQUIRED"));
        if (amount.signum() <= 0) throw new Fail(400, "JUMLAH TRANSFER TIDAK VALID");
        String name = str(req, "senderName"), email = "";
        // With no matching saved account the name is the request's senderName and the email stays
        // empty, where a bank inquiry would return the holder's name or refuse the account.
        for (Map.Entry<String, JsonObject> b : s.banks.entrySet())
            if (code.equals(str(b.getValue(), "bank_code")) && account.equals(str(b.getValue(), "bank_account"))) {
                name = str(b.getValue(), "contact_name");
                email = str(s.members.get(b.getKey()), "email");
            }
        String id = String.format("DSB%07d", ++seq);
        JsonObject q = obj("bankAccount", account, "amountTransfer", money(amount), "disburseId", id, "bankCode", code,
                "custRefNumber", String.format("%012d", 880000000000L + seq), "responseDesc", "SUCCESS", "accountName", name, "email", email, "responseCode", "00");
        inquiries.put(id, q);
        return data(q.deepCopy());
    }

    /** Carries out an inquiry: a loan payout (application 1 -> 2) or a savings withdrawal. */
    private JsonObject send(StubServer s, JsonObject req, boolean loan) throws Fail {
        JsonObject q = inquiries.get(str(req, "disburseId"));
        if (q == null) throw new Fail(404, "DISBURSEMENT INQUIRY NOT FOUND");
        if (q.has("used")) throw new Fail(409, "DISBURSEMENT SUDAH DIKIRIM");
        BigDecimal amount = num(str(q, "amountTransfer"));
        if (!str(q, "bankCode").equals(str(req, "bankCode")) || !str(q, "bankAccount").equals(str(req, "bankAccount"))
                || amount.subtract(num(or(req, "amountTransfer", "0"))).abs().compareTo(new BigDecimal("0.01")) > 0)
            throw new Fail(400, "DATA DISBURSEMENT TIDAK SESUAI INQUIRY");
        String kuitansi = need(req, "kuitansi", "KUITANSI REQUIRED");
        if (receipts.contains(kuitansi)) throw new Fail(409, "KUITANSI SUDAH DIPAKAI");
        LocalDateTime now = LocalDateTime.now();
        if (loan) {
            LoanRoutes l = LoanRoutes.of(s);
            JsonObject rec = l.record(str(req, "debit_id"));
            if (rec == null) throw new Fail(404, "DEBIT RECORD NOT FOUND");
            if (!"1".equals(str(rec, "status"))) throw new Fail(409, "PINJAMAN TIDAK DAPAT DICAIRKAN");
            LoanRoutes.Acc a = l.accountOf(rec);
            if (a == null || !a.no.equals(str(req, "no_rekening"))) throw new Fail(400, "REKENING PINJAMAN TIDAK SESUAI");
            BigDecimal net = num(str(rec, "plafond")).subtract(num(or(rec, "admin", "0"))).subtract(num(or(req, "bankFee", "0")));
            if (net.subtract(amount).abs().compareTo(BigDecimal.ONE) > 0) throw new Fail(400, "JUMLAH PENCAIRAN TIDAK SESUAI");
            // No money reaches a bank here; the payout only changes the records kept by the loan
            // routes, as the withdrawal below does for the savings routes.
            l.disburse(rec, a);
        } else {
            InvestRoutes v = InvestRoutes.of(s);
            InvestRoutes.Sav a = v.accounts.get(str(req, "no_rekening"));
            if (a == null || !"1".equals(a.status)) throw new Fail(409, "REKENING SIMPANAN TIDAK DAPAT DITARIK");
            if (amount.compareTo(InvestRoutes.balance(a, now.toLocalDate())) > 0) throw new Fail(400, "SALDO SIMPANAN TIDAK CUKUP");
            v.withdraw(a, amount, kuitansi, str(req, "user_id"), now);
        }
        q.addProperty("used", true);
        receipts.add(kuitansi);
        JsonObject out = q.deepCopy();
        out.remove("used");
        out.addProperty("tgl_trans", now.format(D));
        out.addProperty("jam_trans", now.format(T));
        out.addProperty("nama_bank", bankName(str(q, "bankCode"), str(q, "bankCode")));
        return data(out);
    }
}
