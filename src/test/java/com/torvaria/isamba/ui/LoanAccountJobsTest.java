/*
 * Walks a member's loan through history, disbursement, instalment payment and account views, and
 * also tests how the two list adapters handle a recycled row. loggedIn() registers the member and
 * uses loan() to push the loan to a chosen stage by posting straight to the test server's
 * endpoints, keeping the member id, debit id and account number in the fields id, debit and no for
 * later assertions. Payment tests use paying() to make one route answer 503 and check how the
 * payment screen copes when that reply fails or comes late. Adapter tests bind one view holder to
 * two records in turn, so a row moved from one record to another must not keep the first record's
 * state.
 */
package com.torvaria.isamba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.AkunPinjamanAdapter;
import com.torvaria.isamba.adapter.HistoryTransaksiPinjamanAdapter;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountAllRes;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.ui.akunpinjaman.AkunPinjamanActivity;
import com.torvaria.isamba.ui.detailakunpinjaman.DetailAkunPinjamanActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.noitemaccount.NoItemAccount;
import com.torvaria.isamba.ui.pembayaran.pinjaman.PembayaranPinjamanActivity;
import com.torvaria.isamba.ui.pencairan.PencairanActivity;
import com.torvaria.isamba.ui.timelinepinjaman.TimelinePinjamanActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import stubserver.StubServer;

public class LoanAccountJobsTest extends AppTest {
    private static final String HP = "081234567890", PW = "rahasia1";
    /**
     * Set by loggedIn and loan; JUnit builds a new instance for each test, so values never carry
     * over between tests.
     */
    private String id, debit, no;

    @Test
    public void historyShowsStatusAndTimelineListsTrackingEvents() throws Exception {
        MainMenuActivity main = loggedIn(0);
        tab(main, R.id.menu_item_history_transaction);
        // The history tab's first tab label.
        assertEquals("RIWAYAT PINJAMAN", ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        View row = row(main.findViewById(R.id.rv_histori_pinjaman), 0);
        // A loan left at stage 0 is approved but not yet disbursed, and the row shows this status.
        assertEquals("Disetujui, Siap Dicairkan", text(row, R.id.tv_status));
        row.findViewById(R.id.btn_detail).performClick();
        TimelinePinjamanActivity t = next(main, TimelinePinjamanActivity.class);
        RecyclerView events = t.findViewById(R.id.rv_timeline_pinjaman);
        assertEquals("Pengajuan pinjaman diterima", text(row(events, 0), R.id.tv_deskripsi));
        // The second timeline event names the account number issued at approval.
        assertEquals("Pengajuan disetujui, rekening " + no, text(row(events, 1), R.id.tv_deskripsi));
    }

    @Test
    public void approvedLoanIsDisbursedToTheMembersBankWithItsFee() throws Exception {
        PembayaranPinjamanActivity p = pembayaran(loggedIn(0));
        // For an approved, undisbursed loan the payment screen's shortcut button offers
        // disbursement instead of payment.
        waitFor(() -> text(p, R.id.btn_shortcut).equals("Cairkan Sekarang"));
        assertEquals("Pinjaman sedang diproses untuk dilakukan pencairan", text(p, R.id.tv_message_error));
        click(p, R.id.btn_shortcut);
        PencairanActivity c = waitNext(p, PencairanActivity.class);
        MaterialSpinner banks = c.findViewById(R.id.ms_bank_disbursement);
        // The member's saved bank must come preselected, at index 1 rather than the first entry.
        waitFor(() -> banks.getSelectedIndex() == 1);
        assertEquals("BANK MANDIRI", banks.getText().toString());
        click(c, R.id.btn_request_pencairan);
        // Plafond 2.000.000 less admin 2% and the Mandiri transfer fee (not the first bank's).
        waitFor(() -> text(c, R.id.tv_total_pencairan).equals("Rp 1.953.500,00"));
        // Worked through: 2% of 2.000.000 is 40.000, and 2.000.000 − 40.000 − 6.500 = 1.953.500;
        // the admin field shows the 6.500 transfer fee.
        assertEquals("Rp 6.500,00", text(c, R.id.tv_admin_pencairan));
        // The account field is filled with the loan's account number only after its own reply,
        // hence the wait.
        waitFor(() -> text(c, R.id.ms_rekening).equals(no));
        click(c, R.id.btn_send_disbursement);
        waitFor(() -> c.findViewById(R.id.tv_message_disbursement) != null);
        assertEquals("Disbursement Pinjaman Berhasil", text(c, R.id.tv_message_disbursement));
        assertEquals("1.953.500,00", text(c, R.id.tv_amountTransfer));
        // Afterwards the server counts one active account for the member, so the disbursement
        // opened the loan account.
        assertEquals("1", first(post("Loan/CheckActiveAccount", json("nasabah_id", id)), "jml_rek"));
    }

    @Test
    public void instalmentPaidAtGatewayShowsReceiptAndLowersBalance() throws Exception {
        PembayaranPinjamanActivity p = pembayaran(loggedIn(1));
        // Instalment 500.000 + interest 30.000, no penalty, BNI VA fee 4.000.
        // The method list and the penalty reply come in no fixed order; the total waits for both.
        waitFor(() -> text(p, R.id.et_jumlah_denda).equals("0,00") && !text(p, R.id.et_fee_adm).isEmpty());
        // 530.000 due (500.000 instalment + 30.000 interest) plus the 4.000 fee gives 534.000.
        assertEquals("534.000,00", text(p, R.id.et_total_pembayaran));
        assertEquals(no, text(p, R.id.ms_account));
        assertEquals("530.000,00", text(p, R.id.et_jumlah_pembayaran));
        MaterialSpinner methods = p.findViewById(R.id.ms_metode_pembayaran);
        // Index 8 is the manual transfer entry, which opens an instructions dialog and creates no
        // order.
        pick(p, R.id.ms_metode_pembayaran, 8);
        assertEquals("Transfer Manual", methods.getText().toString());
        click(p, R.id.btn_transaksi);
        Dialog manual = ShadowDialog.getLatestDialog();
        assertTrue(manual.isShowing() && manual.findViewById(R.id.bt_close) != null);
        // No order reached the server for a manual transfer.
        assertTrue(server.orders.isEmpty());
        manual.findViewById(R.id.bt_close).performClick();
        // Index 0 is a gateway method, so paying opens the gateway page in the web screen.
        pick(p, R.id.ms_metode_pembayaran, 0);
        click(p, R.id.btn_transaksi);
        WebViewActivity w = waitNext(p, WebViewActivity.class);
        WebView web = w.findViewById(R.id.webview);
        // The order id is the last path segment of the loaded URL and keys the server's order
        // record.
        String url = shadowOf(web).getLastLoadedUrl(), order = url.substring(url.lastIndexOf('/') + 1);
        JsonObject o = server.orders.get(order);
        // The amount reaches the server as a plain integer string, without separators or decimals.
        assertEquals("534000", o.get("paymentAmount").getAsString());
        // Not paid yet: the redirect finds no payment, and the screen says so instead of a receipt.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "https://app.payments-portal.example/redirect/" + order);
        assertEquals("PAYMENT NOT FOUND", dialogText("PAYMENT"));
        // With the order marked paid, replaying the same redirect must now find the payment and
        // show the receipt.
        o.addProperty("paid", true);
        client.onPageFinished(web, "https://app.payments-portal.example/redirect/" + order);
        waitFor(() -> w.findViewById(R.id.tv_message_payment) != null);
        assertEquals("Pembayaran Pinjaman Berhasil", text(w, R.id.tv_message_payment));
        assertEquals(no, text(w, R.id.tv_no_rekening));
        assertEquals("534.000,00", text(w, R.id.tv_payment_amount));
        assertEquals(o.get("reference").getAsString(), text(w, R.id.tv_reference));
        // The balance drops from 2.000.000 to 1.500.000: only the 500.000 principal reduces it,
        // not the interest or the fee.
        assertEquals("1500000", first(post("Loan/GetInfoBakiDebet", json("no_rekening", no)), "baki_debet"));
    }

    @Test
    public void loanAccountsShowStatusThenBalanceAndLedger() throws Exception {
        MainMenuActivity main = loggedIn(-1);
        // At stage -1 there is no loan, so the accounts button leads to the empty screen.
        NoItemAccount none = waitNext(akun(main), NoItemAccount.class);
        assertTrue(text(none, R.id.tv_no_item_desc).startsWith("Tidak ada akun pinjaman"));
        // loan(2) posts to the server directly, so it works after login; the next visit to the
        // accounts list picks the loan up.
        loan(2);
        AkunPinjamanActivity a = akun(main);
        View row = row(a.findViewById(R.id.rv_akun_pinjaman), 0);
        assertEquals(no, text(row, R.id.tv_no_rekening));
        assertEquals("Aktif", text(row, R.id.tv_status_rekening));
        // The penalty fills in later than the rest of the row, hence the wait.
        waitFor(() -> text(row, R.id.tv_denda_penalty).equals("0,00"));
        row.findViewById(R.id.btn_al_detail).performClick();
        DetailAkunPinjamanActivity d = next(a, DetailAkunPinjamanActivity.class);
        // The detail screen's balance reflects the one instalment paid.
        waitFor(() -> text(d, R.id.tv_baki_debet).equals("1.500.000,00"));
        RecyclerView ledger = d.findViewById(R.id.rv_detail_akun_pinjaman);
        // The first ledger entry is the 2.000.000 disbursed, the second the 530.000 instalment.
        assertEquals("2.000.000,00", text(row(ledger, 0), R.id.tv_mutasi));
        assertEquals("Angsuran", text(row(ledger, 1), R.id.tv_label_mutasi));
        assertEquals("530.000,00", text(row(ledger, 1), R.id.tv_mutasi));
    }

    @Test
    public void paymentScreenShowsWhyTheAccountCheckFailed() throws Exception {
        MainMenuActivity main = loggedIn(-1);
        // With the server stopped, the account check fails with a connection error whose text
        // names the server's local address, and the screen must show it with a retry link.
        server.stop();
        PembayaranPinjamanActivity p = pembayaran(main);
        waitFor(() -> p.findViewById(R.id.ll_message_error).getVisibility() == View.VISIBLE);
        assertTrue(text(p, R.id.tv_message_error).contains("127.0.0.1"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_message_error_retry).getVisibility());
    }

    @Test
    public void paymentScreenLeftBeforeItsCheckRepliesStaysQuiet() throws Exception {
        loggedIn(-1);
        // No loan is set up; only the named route's reply matters, and the test asserts nothing
        // itself.
        leaveBeforeReply(PembayaranPinjamanActivity.class, "Loan/CheckActiveAccount");
    }

    @Test
    public void paymentTotalWaitsForAMethodListThatLoadsLast() throws Exception {
        PembayaranPinjamanActivity p = paying(1, "Duitku/GetPaymentMethod");
        // The penalty comes before any method's fee: no total yet.
        waitFor(() -> text(p, R.id.et_jumlah_denda).equals("0,00"));
        // The 503 text from the failing route appears in a dialog.
        dialogText("GANGGUAN");
        JsonElement methods = StubServer.resource("gateway.json").get("payment_methods");
        // The route is restored with the method list from gateway.json before the retry.
        server.route("Duitku/GetPaymentMethod", req -> StubServer.data(methods));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> text(p, R.id.et_total_pembayaran).equals("534.000,00"));
    }

    @Test
    public void paymentMethodPickedBeforeTheAccountsLoadLeavesTheTotalOpen() throws Exception {
        PembayaranPinjamanActivity p = paying(1, "Loan/GetNasabahLoanAccount");
        // The accounts failed to load, so the dialog shows their error.
        dialogText("GANGGUAN");
        pick(p, R.id.ms_metode_pembayaran, 5);
        // A method and its fee can still be picked, but with no account loaded the total must stay
        // empty instead of counting a missing amount due.
        assertEquals("4.500,00", text(p, R.id.et_fee_adm));
        assertEquals("", text(p, R.id.et_total_pembayaran));
    }

    @Test
    public void paymentWithoutPenaltyReplyTotalsTheAmountDueAndFee() throws Exception {
        PembayaranPinjamanActivity p = paying(1, "Loan/GetCreditPenalty");
        // With the penalty request failing, the penalty still shows 0,00 and the total is 530.000
        // + 4.000.
        waitFor(() -> text(p, R.id.et_jumlah_denda).equals("0,00") && !text(p, R.id.et_fee_adm).isEmpty());
        assertEquals("534.000,00", text(p, R.id.et_total_pembayaran));
    }

    @Test
    public void receiptArrivingWhileAwayShowsOnReturnWith24HourTime() throws Exception {
        loggedIn(2);
        post("Loan/CheckLoanStatus", json("nasabah_id", id));
        // An afternoon time shows whether the receipt uses 24-hour form: 14:30, not 02:30.
        server.orders.get("ORDER1").addProperty("jam_trans", "14:30:00");
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("TITLE", "")
                        .putExtra("URL", server.baseUrl() + "/pay/ORDER1").putExtra("TYPE", "pembayaranPinjaman")).setup();
        WebView web = c.get().findViewById(R.id.webview);
        // The activity is paused, saves its state and stops before the redirect arrives, as when
        // the user switches away.
        c.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://app.payments-portal.example/redirect/ORDER1");
        // The redirect is handled even while the screen is stopped; hiding the toolbar is the sign
        // that it was.
        waitFor(() -> c.get().tb_default.getVisibility() == View.GONE);
        // On return the receipt views appear, with the seconds dropped from the time.
        c.start().resume();
        waitFor(() -> c.get().findViewById(R.id.tv_jam_trans) != null);
        assertEquals("14:30", text(c.get(), R.id.tv_jam_trans));
    }

    @Test
    public void disbursementScreenOfflineOffersRetry() {
        server.stop();
        // Started with the server down and no extras, the disbursement screen must show its error
        // panel with a retry link.
        PencairanActivity c = start(PencairanActivity.class);
        waitFor(() -> c.findViewById(R.id.ll_message_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_message_error_retry).getVisibility());
    }

    @Test
    public void disbursementCannotBeSentWhenTheAccountsFailToLoad() throws Exception {
        PembayaranPinjamanActivity p = pembayaran(loggedIn(0));
        waitFor(() -> text(p, R.id.btn_shortcut).equals("Cairkan Sekarang"));
        click(p, R.id.btn_shortcut);
        PencairanActivity c = waitNext(p, PencairanActivity.class);
        settle();
        // The route starts failing only after the screen's first load has settled, so it is the
        // request made on tapping that fails.
        server.route("Loan/GetNasabahLoanAccount", req -> { throw new StubServer.Fail(503, "GANGGUAN"); });
        click(c, R.id.btn_request_pencairan);
        dialogText("GANGGUAN");
        // The inquiry form stays hidden, so no disbursement can be sent from it.
        assertEquals(View.GONE, c.findViewById(R.id.ll_form_inquiry).getVisibility());
    }

    @Test
    public void accountRowReboundFromPaidOffLoanShowsPenaltyAndOverdueDays() {
        // The holder is bound first to a status-2 account and then to a status-1 one; fields
        // hidden for the first must be shown again for the second.
        AkunPinjamanAdapter a = new AkunPinjamanAdapter(Arrays.asList(account("2", "L1"), account("1", "L2")), d -> { });
        AkunPinjamanAdapter.ViewHolder h = holder(a);
        a.onBindViewHolder(h, 0);
        a.onBindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.tv_denda_penalty).getVisibility());
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.tv_hari_menunggak).getVisibility());
    }

    @Test
    public void latePenaltyReplyStaysOutOfARowReboundToAnotherLoan() throws Exception {
        // Both accounts have the same status, so only their account numbers tell their penalty
        // replies apart.
        AkunPinjamanAdapter a = new AkunPinjamanAdapter(Arrays.asList(account("1", "L1"), account("1", "L2")), d -> { });
        AkunPinjamanAdapter.ViewHolder h = holder(a);
        TextView penalty = h.itemView.findViewById(R.id.tv_denda_penalty);
        a.onBindViewHolder(h, 0);
        // Sleeps in 10 ms steps, at most 1500 times (15 s), until the main looper stops being
        // idle, which means a reply has been posted to it.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10); // L1's reply has come
        synchronized (server) { // and L2's is still on its way
            a.onBindViewHolder(h, 1);
            idle();
            // Right after rebinding to L2 the penalty must be blank: L1's result must not land in
            // a row now showing L2.
            assertEquals("", penalty.getText().toString());
        }
        // Once the lock is released, L2's own reply fills the penalty.
        waitFor(() -> penalty.getText().toString().equals("0,00"));
    }

    @Test
    public void historyRowReboundFromFailedRepaymentOffersNoExtend() {
        // The row rebound from status -2 to status 1 must have the extend button hidden.
        assertEquals(View.GONE, rebound("-2", "1").findViewById(R.id.btn_extend).getVisibility());
    }

    @Test
    public void historyRowReboundFromPaymentUnderReviewHidesShortcutPay() {
        // The row rebound from status 2 to status 3 must have the quick-pay button hidden.
        assertEquals(View.GONE, rebound("2", "3").findViewById(R.id.btn_shortcut_pay).getVisibility());
    }

    @Test
    public void historyRowReboundFromLoanUnderAuditShowsDueDate() {
        View row = rebound("0", "1");
        // After the rebind from status 0 to 1, both the due date and its label must be shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_jatuh_tempo).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_label_jt).getVisibility());
    }

    @Test
    public void historyRowWithUnlistedStatusShowsTheDefaultLabel() {
        // Status "7" has no label of its own, so the default label is expected.
        assertEquals("Sedang Ditinjau", text(rebound("1", "7"), R.id.tv_status));
    }

    /** Reference data, a member, and (stage >= 0) a loan as loan(stage) leaves it; logged in. */
    private MainMenuActivity loggedIn(int stage) throws IOException {
        loadReferenceData();
        id = registerMember(HP, PW);
        // A negative stage skips the loan and leaves only the registered member.
        if (stage >= 0) loan(stage);
        return login(HP, PW);
    }

    /** Bank account, loan applied for and approved (4 instalments); 1: disbursed; 2: one instalment paid. */
    private void loan(int stage) throws IOException {
        // Saves the member's bank account first; its returned BankId is needed by the loan
        // request.
        String bank = first(post("Nasabah/SaveNasabahBankInfo", json("nasabah_id", id, "bank_code", "008",
                "subbank_name", "Bandung", "bank_account", "1234567890", "contact_name", "BUDI SANTOSO")), "BankId");
        post("Loan/SubmitLoanRequest", json("nasabah_id", id, "debit_style_id", "1", "bank_id", bank, "score", "0", "keterangan", "Pengajuan"));
        // The debit id of the new request is read back from the member's records, since the submit
        // reply is not used.
        debit = first(post("Loan/GetNasabahDebitRecords", json("nasabah_id", id)), "debit_id");
        // Approval in 4 instalments issues the account number used by every later step and
        // assertion.
        no = first(post("Loan/SubmitApprovalLoan", json("nasabah_id", id, "debit_id", debit, "jml_angsuran", "4")), "no_rekening");
        if (stage < 1) return;
        // Disbursement is an inquiry and then a send; 1.953.500 is the 2.000.000 plafond less the
        // 40.000 admin and 6.500 bank fee.
        String q = first(post("Duitku/InquiryDisbursement", json("bankCode", "008", "bankAccount", "1234567890", "amountTransfer", "1953500")), "disburseId");
        post("Duitku/SendDisbursement", json("disburseId", q, "bankCode", "008", "bankAccount", "1234567890", "amountTransfer", "1953500",
                "kuitansi", "K1", "debit_id", debit, "no_rekening", no, "bankFee", "6500"));
        if (stage < 2) return;
        // Records an order for one instalment: 500.000 principal + 30.000 interest + 4.000 fee =
        // 534.000.
        post("Duitku/RequestPaymentLoan", json("merchantOrderId", "ORDER1", "paymentMethod", "I1", "paymentAmount", "534000",
                "paymentFee", "4000", "paymentPrincipal", "500000", "paymentInterest", "30000", "no_rekening", no));
        // The order is flagged paid directly in the server's record.
        server.orders.get("ORDER1").addProperty("paid", true);
    }

    /**
     * Builds a flat JSON object from alternating keys and values, so it needs an even count;
     * json("a","1","b","2") gives {"a":"1","b":"2"}.
     */
    private static String json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o.toString();
    }

    /**
     * Reads key from data, taking the first element when data is an array; a missing data field or
     * an empty array throws.
     */
    private static String first(JsonObject reply, String key) {
        JsonElement d = reply.get("data");
        return (d.isJsonArray() ? d.getAsJsonArray().get(0) : d).getAsJsonObject().get(key).getAsString();
    }

    private static void tab(MainMenuActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(item);
        idle();
    }

    /**
     * Tag "2" is the transaction tab's fragment; its loan button opens the payment screen.
     */
    private static PembayaranPinjamanActivity pembayaran(MainMenuActivity main) {
        tab(main, R.id.menu_item_transaction);
        main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.btn_pinjaman).performClick();
        return next(main, PembayaranPinjamanActivity.class);
    }

    /** The payment screen for a loan at the given stage, while the given route fails. */
    private PembayaranPinjamanActivity paying(int stage, String failing) throws IOException {
        MainMenuActivity main = loggedIn(stage);
        // The failing route answers 503 with GANGGUAN, the text the tests then wait for in a
        // dialog.
        server.route(failing, req -> { throw new StubServer.Fail(503, "GANGGUAN"); });
        return pembayaran(main);
    }

    private static AkunPinjamanActivity akun(MainMenuActivity main) {
        // Tag "1" is the dashboard fragment; its loan-accounts button opens the accounts list or
        // the empty screen.
        main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.btn_akun_pinjaman).performClick();
        return next(main, AkunPinjamanActivity.class);
    }

    /** A history row bound to a record of one status, then recycled for one of another. */
    private static View rebound(String from, String to) {
        // Both records share this template and differ only in status, so anything left over after
        // the second bind comes from the first.
        String r = "{status:'%s',tgl_trans:'2024-01-02 10:00:00',tgl_jatuh_tempo:'2024-07-02',plafond:'2000000'}";
        HistoryTransaksiPinjamanAdapter a = new HistoryTransaksiPinjamanAdapter(Arrays.asList(
                new Gson().fromJson(String.format(r, from), LoanNasabahDebitRecordsRes.Data.class),
                new Gson().fromJson(String.format(r, to), LoanNasabahDebitRecordsRes.Data.class)), null);
        HistoryTransaksiPinjamanAdapter.ViewHolder h = holder(a);
        a.onBindViewHolder(h, 0);
        a.onBindViewHolder(h, 1);
        return h.itemView;
    }

    private static LoanNasabahAccountAllRes.Data account(String status, String no) {
        return new Gson().fromJson("{status:'" + status + "',no_rekening:'" + no + "',jml_pinjaman:'1000000',hari_menunggak:'0'}",
                LoanNasabahAccountAllRes.Data.class);
    }

    /** Row i of a list, scrolled into view. */
    private static View row(RecyclerView rv, int i) {
        // A one-slot array carries the row out of the lambda.
        View[] v = new View[1];
        waitFor(() -> {
            // Waits until the adapter holds at least i+1 items before scrolling.
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= i) return false;
            rv.scrollToPosition(i);
            // Scrolling lays the row out only later, so time is let pass before looking up its
            // holder; a null holder means the wait tries again.
            later(20);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    /**
     * Works on any view, not only an activity, so the list rows can be read too.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
