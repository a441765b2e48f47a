/*
 * Tests the savings screens end to end against the stub server: the savings checklist, a
 * time-deposit submission, payment of an approved deposit through the payment web page, the
 * history list, the account and its statement, the account list adapter and withdrawal. Steps done
 * by others, such as approving an application or paying an order, are done by posting straight to
 * server routes through call() or by editing the server's stored orders. failOnce() makes a route
 * fail on its next call only, so the tests can check Retry and the order in which answers arrive.
 * Most tests start from member(), which loads reference data and registers the member.
 */
package com.torvaria.isamba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.AkunSimpananAdapter;
import com.torvaria.isamba.data.model.local.DepProdukEntity;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountAllRes;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.ui.akunsimpanan.AkunSimpananActivity;
import com.torvaria.isamba.ui.detailakunsimpanan.DetailAkunSimpananActivity;
import com.torvaria.isamba.ui.disbursementsimpanan.DisbursementSimpananActivity;
import com.torvaria.isamba.ui.infodatadiri.InfoDataDiriActivity;
import com.torvaria.isamba.ui.infosimpanan.InfoSimpananActivity;
import com.torvaria.isamba.ui.infouploadktp.InfoUploadKtpActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pembayaran.simpanan.PembayaranSimpananActivity;
import com.torvaria.isamba.ui.submitsimpanan.SubmitSimpananActivity;
import com.torvaria.isamba.ui.transaksisukses.TransaksiSuksesActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import stubserver.StubServer;

public class SavingsJobsTest extends AppTest {
    /**
     * Credentials the member registers with and logs in with.
     */
    private static final String HP = "081234567890", PW = "rahasia1";
    /**
     * The due date expected for the six-month deposit: six months from today in the dd-MM-yyyy
     * form the screens show, computed once when the class loads.
     */
    private static final String DUE = LocalDate.now().plusMonths(6).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    @Test
    public void checklistSavesPersonalDataAndKtp() {
        String id = member();
        MainMenuActivity main = login(HP, PW);
        click(main, R.id.btn_simpanan);
        ActivityController<InfoSimpananActivity> c = Robolectric.buildActivity(InfoSimpananActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        InfoSimpananActivity info = c.get();
        settle();
        click(info, R.id.btn_next);
        // The checklist refuses to continue while sections are empty; the dialog's positive button
        // then closes it.
        assertEquals("Masih terdapat data yang belum terisi", dialogText("Masih"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        click(info, R.id.cv_data_diri);
        InfoDataDiriActivity d = next(info, InfoDataDiriActivity.class);
        type(d, R.id.et_bd_year, "1990");
        type(d, R.id.et_bd_month, "5");
        type(d, R.id.et_bd_day, "17");
        type(d, R.id.et_nama_ibu_kandung, "SITI");
        type(d, R.id.et_no_kartu_keluarga, "3201010101900002");
        pick(d, R.id.ms_provinsi, 1);
        pick(d, R.id.ms_kabkot, 1);
        pick(d, R.id.ms_kecamatan, 1);
        // Waits for the kelurahan spinner to get items after the kecamatan pick, so the saves
        // below see a loaded list.
        waitFor(() -> ((MaterialSpinner) d.findViewById(R.id.ms_kelurahan)).getItems() != null);
        type(d, R.id.et_email, "budi.example.com");
        click(d, R.id.btn_simpanan);
        // An address without an at sign is refused on the field itself.
        assertEquals("Email Harus Valid", ((EditText) d.findViewById(R.id.et_email)).getError().toString());
        JsonObject m = server.members.get(id);
        // The refused save sent nothing, so the server's desa is still empty.
        assertEquals("", m.get("desa").getAsString());
        type(d, R.id.et_email, "budi@example.com");
        click(d, R.id.btn_simpanan);
        waitFor(d::isFinishing);
        assertEquals("3273021001", m.get("desa").getAsString());
        // Resuming the controller by hand gives the checklist the return to the foreground a
        // device would give after the form closes.
        c.pause().resume();
        settle();
        assertTrue(done(info, R.id.rl_indicator_data_diri));
        // Only the personal data section is marked done at this point.
        assertFalse(done(info, R.id.rl_indicator_upload_ktp));

        click(info, R.id.cv_upload_ktp);
        InfoUploadKtpActivity k = next(info, InfoUploadKtpActivity.class);
        installCamera();
        photo(k, R.id.cv_ktp);
        photo(k, R.id.cv_selfi_ktp);
        click(k, R.id.btn_simpanan);
        waitFor(k::isFinishing);
        // The second photo is stored as a URL under the server's /files/ path.
        assertTrue(m.get("ktp_path2").getAsString().startsWith(server.baseUrl() + "/files/"));
        c.pause().resume();
        settle();
        assertTrue(done(info, R.id.rl_indicator_upload_ktp));
        click(info, R.id.btn_next);
        // With both sections done, continuing now opens the submission screen.
        next(info, SubmitSimpananActivity.class);
    }

    @Test
    public void checklistLeftBeforeItsInfoArrives() {
        member();
        login(HP, PW);
        leaveBeforeReply(InfoSimpananActivity.class, "Nasabah/GetNasabahAllInfo");
    }

    @Test
    public void timeDepositAsksForBankThenSubmitsComputedInterest() throws Exception {
        // A product added to the local table; the product list checked below holds only the three
        // term-deposit products, not this one.
        DepProdukEntity dropped = new DepProdukEntity();
        dropped.setKode_produk("199");
        dropped.setDeskripsi_produk("Produk Lama");
        dropped.setSuku_bunga_default("4");
        dropped.setJkw_default("1");
        CssRepo.DepProduk.add(dropped);
        String id = member();
        login(HP, PW);
        // Tapped before the bank check answers: nothing is sent and no progress stays open.
        SubmitSimpananActivity s = start(SubmitSimpananActivity.class);
        type(s, R.id.et_keterangan, "Tabungan pendidikan");
        click(s, R.id.btn_submit);
        waitFor(() -> text(s, R.id.tv_message_error).equals("Informasi Bank Belum Terisi")
                && !ShadowDialog.getLatestDialog().isShowing());
        // The server has no investment record for the member (status "404"), so the early tap sent
        // nothing.
        assertEquals("404", call("NasabahInvest/GetNasabahInvestRecords", "nasabah_id", id).get("status").getAsString());
        click(s, R.id.btn_shortcut);
        // The shortcut starts the next screen with a ParamShortcut bundle whose
        // callFromSubmitSimpanan is "YA".
        assertEquals("YA", shadowOf(s).getNextStartedActivity().getBundleExtra("ParamShortcut").getString("callFromSubmitSimpanan"));

        saveBank(id);
        // A new submission screen is started once the bank is saved, so it loads with the bank
        // present.
        SubmitSimpananActivity s2 = start(SubmitSimpananActivity.class);
        settle();
        assertEquals(Arrays.asList("Simpanan Berjangka 3 Bulan", "Simpanan Berjangka 6 Bulan", "Simpanan Berjangka 12 Bulan"),
                ((MaterialSpinner) s2.findViewById(R.id.ms_dep_produk)).getItems());
        pick(s2, R.id.ms_dep_produk, 1);
        pick(s2, R.id.ms_dep_kode_group4, 3);
        // Interest per month is 25,000,000 × 5% / 12 = 104,166.67, shown with dot thousands and a
        // comma decimal.
        assertEquals("5 %", text(s2, R.id.et_suku_bunga));
        assertEquals("104.166,67", text(s2, R.id.et_bunga_per_bulan));
        assertEquals("0,00", text(s2, R.id.et_pajak_per_bulan));
        click(s2, R.id.btn_submit);
        // With the note left empty, submission stops at that field's error.
        assertEquals("Keterangan Harus Diisi.", ((EditText) s2.findViewById(R.id.et_keterangan)).getError().toString());
        type(s2, R.id.et_keterangan, "Tabungan pendidikan");
        click(s2, R.id.btn_submit);
        waitNext(s2, TransaksiSuksesActivity.class);
        JsonObject rec = record(id);
        // The stored record holds product 202, nominal 25000000, tax 0 and the typed note, joined
        // with spaces for one comparison.
        assertEquals("202 25000000 0 Tabungan pendidikan", rec.get("kode_produk").getAsString() + " " + rec.get("nominal").getAsString()
                + " " + rec.get("pajak_per_bulan").getAsString() + " " + rec.get("keterangan").getAsString());
    }

    @Test
    public void approvedDepositPaidThroughGatewayActivatesAccount() throws Exception {
        // Applies and approves through the server; the approval answers with the new account
        // number.
        String id = member();
        String no = approve(id, applied(id));
        MainMenuActivity main = login(HP, PW);
        tab(main, R.id.menu_item_transaction);
        // The transaction tab's fragment is found by tag "2" and its deposit button tapped.
        main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.btn_simpanan).performClick();
        PembayaranSimpananActivity p = next(main, PembayaranSimpananActivity.class);
        // Waits for both the account owner and the amount, which arrive from separate requests.
        waitFor(() -> text(p, R.id.et_atasnama).equals("BUDI SANTOSO") && !text(p, R.id.et_jml_setoran).isEmpty());
        assertEquals(no, text(p, R.id.ms_account));
        assertEquals("BNI Virtual Account", text(p, R.id.ms_metode_pembayaran));
        // The 25,000,000 deposit plus the default method's 4,000 fee gives 25,004,000.
        assertEquals("25.004.000,00", text(p, R.id.et_jml_setoran));
        click(p, R.id.btn_transaksi);
        WebViewActivity w = waitNext(p, WebViewActivity.class);
        WebView web = w.findViewById(R.id.webview);
        // The order id is the last path segment of the loaded URL.
        String url = shadowOf(web).getLastLoadedUrl(), order = url.substring(url.lastIndexOf('/') + 1);
        // Reading the URL directly fetches the page the stub serves, which still shows the order
        // as waiting for payment.
        assertTrue(new String(new URL(url).openStream().readAllBytes()).contains("MENUNGGU PEMBAYARAN"));
        assertEquals("0", active(id));

        server.orders.get(order).addProperty("paid", true);
        // The order is marked paid on the server, then the web view is told a redirect page for
        // that order finished, which leads the screen to show the payment result.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://app.payments-portal.example/redirect/" + order);
        waitFor(() -> w.findViewById(R.id.tv_message_payment) != null);
        assertEquals("Setoran Simpanan Berhasil", text(w, R.id.tv_message_payment));
        assertEquals(no, text(w, R.id.tv_no_rekening));
        assertEquals("25.004.000,00", text(w, R.id.tv_payment_amount));
        assertEquals(server.orders.get(order).get("reference").getAsString(), text(w, R.id.tv_reference));
        // After payment the member counts one active account.
        assertEquals("1", active(id));
    }

    @Test
    public void depositTotalComesOnceBothFeeAndAccountHaveArrived() throws Exception {
        String id = member();
        approve(id, applied(id));
        login(HP, PW);
        // The payment methods fail, so the account arrives before any fee; Retry brings the fee.
        failOnce("Duitku/GetPaymentMethod");
        PembayaranSimpananActivity p = start(PembayaranSimpananActivity.class);
        waitFor(() -> text(p, R.id.et_atasnama).equals("BUDI SANTOSO"));
        // Retry is the dialog's negative button; after it the fee arrives and the total appears.
        retry("SERVER SIBUK");
        waitFor(() -> text(p, R.id.et_jml_setoran).equals("25.004.000,00"));
        // The account fails and a method is picked before it comes.
        failOnce("NasabahInvest/GetNasabahInvestAccountDeposito");
        PembayaranSimpananActivity q = start(PembayaranSimpananActivity.class);
        pick(q, R.id.ms_metode_pembayaran, 6);
        retry("Data Rekening Simpanan Tidak Ditemukan");
        // 25,005,000 is the deposit plus a 5,000 fee, against 25,004,000 with the default method,
        // so the total uses the method picked while the account was still missing.
        waitFor(() -> text(q, R.id.et_jml_setoran).equals("25.005.000,00"));
    }

    @Test
    public void historyListsApplicationsWithStatusAndDueDate() throws Exception {
        String id = member();
        // The first application is rejected with "approve" "0"; the second is applied for and
        // approved.
        call("NasabahInvest/SubmitApprovalInvest", "invest_id", applied(id), "approve", "0");
        String second = applied(id);
        approve(id, second);
        MainMenuActivity main = login(HP, PW);
        tab(main, R.id.menu_item_history_transaction);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("RIWAYAT SIMPANAN", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView rv = main.findViewById(R.id.rv_histori_simpanan);
        // Waits on the adapter's count rather than child views, since rows off screen are not laid
        // out.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // rowAt scrolls each row into view before it is read; the approved application comes
        // first.
        View approved = rowAt(rv, 0), rejected = rowAt(rv, 1);
        assertEquals("#" + second, text(approved, R.id.tv_id));
        assertEquals("Simpanan Berjangka Disetujui", text(approved, R.id.tv_status));
        assertEquals(DUE, text(approved, R.id.tv_jatuh_tempo));
        // The rejected one shows as closed and hides its due-date label.
        assertEquals("Simpanan Berjangka Tutup", text(rejected, R.id.tv_status));
        assertEquals(View.GONE, rejected.findViewById(R.id.tv_label_jt).getVisibility());
        // The pay shortcut on the approved row opens the deposit payment screen.
        approved.findViewById(R.id.btn_shortcut_pay).performClick();
        next(main, PembayaranSimpananActivity.class);
    }

    @Test
    public void accountShowsBalanceAndStatementBetweenPickedDates() throws Exception {
        // The member starts with one active account holding the paid 25,000,000.
        deposited(member());
        MainMenuActivity main = login(HP, PW);
        click(main, R.id.btn_akun_simpanan);
        AkunSimpananActivity a = next(main, AkunSimpananActivity.class);
        RecyclerView accounts = a.findViewById(R.id.rv_akun_simpanan);
        waitFor(() -> accounts.getChildCount() == 1);
        View acc = accounts.getChildAt(0);
        assertEquals("Aktif", text(acc, R.id.tv_status_rekening));
        assertEquals(DUE, text(acc, R.id.tv_ai_tgljt));
        acc.findViewById(R.id.btn_ai_detail).performClick();
        DetailAkunSimpananActivity d = next(a, DetailAkunSimpananActivity.class);
        RecyclerView rows = d.findViewById(R.id.rv_detail_akun_simpanan);
        waitFor(() -> rows.getChildCount() == 1 && text(d, R.id.tv_saldo_simpanan).equals("25.000.000,00"));
        // The single movement is the 25,000,000 deposit, shown as a credit.
        assertEquals("+25.000.000,00", text(rows.getChildAt(0), R.id.tv_mutasi));
        // From a month ago to yesterday: no movements, and the balance then was nil.
        pickDate(d, R.id.et_dai_tglawal, LocalDate.now().minusMonths(1));
        pickDate(d, R.id.et_dai_tglakhir, LocalDate.now().minusDays(1));
        waitFor(() -> text(d, R.id.tv_message_error).equals("DATA TRANSAKSI TIDAK DITEMUKAN")
                && text(d, R.id.tv_saldo_simpanan).equals("0,00"));
        // With no movements in that range, the list is hidden.
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void accountRowReboundToTermDepositShowsDueDateAndMonthlyDeposit() {
        // One account-row JSON with kode_jenis left open; Gson reads its single quotes and bare
        // names because it parses leniently by default.
        String r = "{kode_jenis:'%s',suku_bunga:'5.00',tgl_jt:'2025-01-02',setoran_per_bln:'',status:'1'}";
        AkunSimpananAdapter a = new AkunSimpananAdapter(Arrays.asList(
                new Gson().fromJson(String.format(r, "10"), NasabahInvestAccountAllRes.Data.class),
                new Gson().fromJson(String.format(r, "20"), NasabahInvestAccountAllRes.Data.class)), d -> { });
        // One holder is bound to the first row and then rebound to the second, as a recycled row
        // would be, so the checks read what the second bind left.
        AkunSimpananAdapter.ViewHolder h = holder(a);
        a.onBindViewHolder(h, 0);
        a.onBindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.tv_ai_tgljt).getVisibility());
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.tv_ai_setoran).getVisibility());
    }

    @Test
    public void withdrawalAmountIsThePickedAccountsAndRetryLoadsTheAccounts() throws Exception {
        deposited(member());
        login(HP, PW);
        // The first check for active accounts fails, so the screen opens on its error message.
        failOnce("NasabahInvest/CheckActiveInvestAccount");
        DisbursementSimpananActivity d = start(DisbursementSimpananActivity.class);
        waitFor(() -> text(d, R.id.tv_message_error).equals("SERVER SIBUK"));
        // Tapping retry on the message loads the accounts.
        click(d, R.id.tv_message_error_retry);
        pick(d, R.id.ms_no_rekening_simpanan, 1);
        // Picking the account fills the amount with its 25,000,000 balance.
        waitFor(() -> text(d, R.id.et_nominal_penarikan).equals("25.000.000,00"));
        // The placeholder is no account: no amount and nothing fetched.
        failOnce("NasabahInvest/GetInfoSaldoSimpanan");
        pick(d, R.id.ms_no_rekening_simpanan, 0);
        assertEquals("", text(d, R.id.et_nominal_penarikan));
        // The account again, its balance unread: no inquiry for the amount read before.
        pick(d, R.id.ms_no_rekening_simpanan, 1);
        // The failure armed earlier is only used now, which shows the placeholder pick fetched
        // nothing.
        dialogText("SERVER SIBUK");
        click(d, R.id.btn_request_penarikan);
        settle();
        // With the balance unread, the withdrawal request does not open the inquiry form.
        assertEquals(View.GONE, d.findViewById(R.id.ll_form_inquiry).getVisibility());
    }

    /**
     * Loads the reference data, registers the member and returns its id.
     */
    private static String member() {
        loadReferenceData();
        return registerMember(HP, PW);
    }

    /** Calls a server route with the given fields (setup that other jobs or the staff do). */
    private JsonObject call(String route, String... kv) throws IOException {
        // Fields come as key, value pairs, so an odd count throws; every value is sent as a JSON
        // string.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return post(route, o.toString());
    }

    /**
     * The first element of the "data" array the route answers for the member.
     */
    private JsonObject first(String route, String id) throws IOException {
        return call(route, "nasabah_id", id).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private void saveBank(String id) throws IOException {
        call("Nasabah/SaveNasabahBankInfo", "nasabah_id", id, "bank_code", "014", "bank_account", "1234567890", "contact_name", "BUDI SANTOSO");
    }

    /** A 25.000.000 six-month application as the submission screen sends it; answers its id. */
    private String applied(String id) throws IOException {
        // Bank info is saved only when the server has none for the member, so repeated
        // applications reuse it.
        if (!server.banks.containsKey(id)) saveBank(id);
        call("NasabahInvest/SubmitNasabahInvest", "nasabah_id", id, "bank_id", server.banks.get(id).get("bank_id").getAsString(),
                "product_id", "202", "nominal", "25000000");
        // Returns the invest_id of the first record the server lists for the member.
        return record(id).get("invest_id").getAsString();
    }

    /** An approved application whose deposit the gateway has taken. */
    private void deposited(String id) throws IOException {
        // Requests payment under order ORD1 for 25,004,000, the 25,000,000 deposit plus a 4,000
        // fee, then marks that order paid directly on the server.
        call("Duitku/RequestPaymentInvest", "merchantOrderId", "ORD1", "no_rekening", approve(id, applied(id)), "paymentMethod", "I1",
                "paymentAmount", "25004000", "paymentFee", "4000");
        server.orders.get("ORD1").addProperty("paid", true);
    }

    private String approve(String id, String invest) throws IOException {
        // Approves with "approve" "1" and returns the account number from the first data element.
        return call("NasabahInvest/SubmitApprovalInvest", "nasabah_id", id, "invest_id", invest, "approve", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("no_rekening").getAsString();
    }

    private JsonObject record(String id) throws IOException {
        return first("NasabahInvest/GetNasabahInvestRecords", id);
    }

    /** How many deposited savings accounts the server counts for the member. */
    private String active(String id) throws IOException {
        // jml_rek comes back as a string, "0" or "1" in these tests.
        return first("NasabahInvest/CheckActiveInvestAccount", id).get("jml_rek").getAsString();
    }

    /** The server refuses the route's next call, then answers as before. */
    private void failOnce(String route) {
        // The current handler is kept; the replacement puts it back before throwing, so only the
        // next call gets the 503 and later calls are answered as before.
        StubServer.Route r = server.route(route);
        server.route(route, req -> {
            server.route(route, r);
            throw new StubServer.Fail(503, "SERVER SIBUK");
        });
    }

    /** Taps Retry on the message dialog that says so. */
    private static void retry(String message) {
        // Checks that the message is showing, taps Retry (the negative button), then idles so the
        // repeated request can finish.
        dialogText(message);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
    }

    private static void tab(MainMenuActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(item);
        idle();
    }


    private static boolean done(Activity a, int indicator) {
        // Drawables from the same resource share one ConstantState, so this tells whether the
        // indicator shows the primary rounded shape.
        return a.findViewById(indicator).getBackground().getConstantState()
                == ContextCompat.getDrawable(a, R.drawable.shape_rounded_primary).getConstantState();
    }

    /** Taps the date field, sees the picker, and sets the date as the picker would. */
    private static void pickDate(DetailAkunSimpananActivity d, int field, LocalDate date) {
        click(d, field);
        DatePickerDialog picker = (DatePickerDialog) d.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        assertTrue(picker.getDialog().isShowing());
        // LocalDate months run 1 to 12 but this callback takes 0 to 11, so May, 5, is passed as 4.
        d.onDateSet(picker, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The callback was called directly rather than through the picker, so the dialog is
        // dismissed here.
        picker.dismiss();
        idle();
    }

    /** The list's row at the position, scrolled into view. */
    private static View rowAt(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // later(100) gives the scroll time to lay out the row; findViewByPosition returns null for
        // a position that is not laid out.
        later(100);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads the text of the TextView found under the given view, such as a list row.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
