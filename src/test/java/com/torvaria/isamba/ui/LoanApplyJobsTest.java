/*
 * Drives the loan screens end to end through Robolectric against the test server field. The first
 * test registers a member and adds a bank account through the loan list's shortcut. It then checks
 * one product's figures and its instalment schedule. The second test walks the loan checklist
 * section by section and checks the application the server stores. Each test builds its data first
 * (reference data, a registered member, then a login) before opening any screen, and the private
 * helpers open a list's first product, open a checklist section, and save a form and confirm the
 * checklist marks it done.
 */
package com.torvaria.isamba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.repository.local.BankRepo;
import com.torvaria.isamba.data.repository.local.KecamatanRepo;
import com.torvaria.isamba.data.repository.local.KelurahanRepo;
import com.torvaria.isamba.data.repository.local.KotaKabRepo;
import com.torvaria.isamba.ui.bank.BankActivity;
import com.torvaria.isamba.ui.detailpinjaman.DetailPinjamanActivity;
import com.torvaria.isamba.ui.infoanggota.InfoAnggotaActivity;
import com.torvaria.isamba.ui.infodatadiri.InfoDataDiriActivity;
import com.torvaria.isamba.ui.infodatakantor.InfoDataKantorActivity;
import com.torvaria.isamba.ui.infokontak.InfoKontakActivity;
import com.torvaria.isamba.ui.infopinjaman.InfoPinjamanActivity;
import com.torvaria.isamba.ui.infouploadjaminan.InfoUploadJaminanActivity;
import com.torvaria.isamba.ui.infouploadktp.InfoUploadKtpActivity;
import com.torvaria.isamba.ui.konfirmasipinjaman.KonfirmasiPinjamanActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pinjaman.PinjamanActivity;
import com.torvaria.isamba.ui.transaksisukses.TransaksiSuksesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class LoanApplyJobsTest extends AppTest {
    /**
     * The phone number and password the member registers with and then logs in with; both tests
     * use this same pair.
     */
    private static final String HP = "081234567890", PW = "rahasia1";

    @Test
    public void productsOfTheMembersGroupAndTheirInstalmentSchedule() {
        loadReferenceData();
        registerMember(HP, PW);
        MainMenuActivity main = login(HP, PW);
        click(main, R.id.btn_pinjaman);
        PinjamanActivity p = next(main, PinjamanActivity.class);
        // No bank account yet: the screen says so and its shortcut opens the bank form.
        waitFor(() -> text(p, R.id.tv_message_error).equals("Informasi Bank Belum Terisi"));
        click(p, R.id.btn_shortcut);
        BankActivity b = next(p, BankActivity.class);
        // The bank form opens with the account owner already filled from the registered member, so
        // only the branch and account number are typed.
        waitFor(() -> text(b, R.id.et_nama_pemilik_rekening).equals("BUDI SANTOSO"));
        fill(b, R.id.et_cabang, "Bandung", R.id.et_no_rekening, "1234567890");
        click(b, R.id.btn_simpanan);
        // Saving from the shortcut leads back to a fresh loan list, which then shows products
        // instead of the missing-bank message.
        PinjamanActivity list = waitNext(b, PinjamanActivity.class);
        DetailPinjamanActivity d = detail(list);
        // The member's group 01 has two products; the first is shown.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_pinjaman)).getAdapter().getItemCount());
        // These are the first product's figures: 2,000,000 asked, less the 40,000 admin fee,
        // leaves the 1,960,000 received.
        assertEquals("3 Bulan", text(d, R.id.tv_tenor));
        assertEquals("Rp 2.000.000,00", text(d, R.id.tv_pengajuan_pinjaman));
        assertEquals("Rp 40.000,00", text(d, R.id.tv_admin_fee));
        assertEquals("Rp 1.960.000,00", text(d, R.id.tv_total_diterima));

        // On a phone set to Arabic, dates format in Arabic digits; the schedule is asked for all the same.
        Locale locale = Locale.getDefault();
        // Locale.setDefault is JVM wide, so it is restored in finally; otherwise later tests in
        // the same run would format dates in Arabic.
        Locale.setDefault(Locale.forLanguageTag("ar"));
        try {
            click(d, R.id.arrow_button);
        } finally {
            Locale.setDefault(locale);
        }
        RecyclerView rv = d.findViewById(R.id.rv_jadwal_angsuran);
        // One schedule row for each month of the 3-month tenor.
        waitFor(() -> rv.getChildCount() == 3);
        // Flat 1.5% a month on 2,000,000 over 3 months.
        assertEquals("696666.67", text(rv.getChildAt(0), R.id.tv_angsuran_total));
    }

    @Test
    public void applicationThroughTheChecklistIsStoredPending() throws Exception {
        loadReferenceData();
        String id = registerMember(HP, PW);
        // The bank account is saved straight on the server, so this test never opens the bank
        // form; the bank code is the first locally loaded bank's.
        post("Nasabah/SaveNasabahBankInfo", "{\"nasabah_id\":\"" + id + "\",\"bank_code\":\"" + BankRepo.getAll().get(0).getCode()
                + "\",\"subbank_name\":\"Bandung\",\"bank_account\":\"1234567890\",\"contact_name\":\"BUDI SANTOSO\"}");
        // A work length the server has since added to its list, which the phone's list lacks.
        server.members.get(id).addProperty("lamakerja", "05");
        MainMenuActivity main = login(HP, PW);
        click(main, R.id.btn_pinjaman);
        DetailPinjamanActivity d = detail(next(main, PinjamanActivity.class));
        click(d, R.id.btn_pinjam);
        // The checklist is built from the intent the detail screen started and kept as a
        // controller, because saved() later pauses and resumes it to refresh the section marks.
        ActivityController<InfoPinjamanActivity> c = Robolectric.buildActivity(InfoPinjamanActivity.class,
                shadowOf(d).getNextStartedActivity()).setup();
        settle();
        click(c.get(), R.id.btn_next);
        // With no section filled, moving on is refused with this dialog.
        assertEquals("Masih terdapat data yang belum terisi", dialogText("Masih"));

        InfoDataDiriActivity dd = section(c, R.id.cv_data_diri, InfoDataDiriActivity.class);
        fill(dd, R.id.et_bd_day, "17", R.id.et_bd_month, "5", R.id.et_bd_year, "1990", R.id.et_email, "budi@mail.co.id",
                R.id.et_no_kartu_keluarga, "3273010101010001");
        // Index 1 of the gender spinner is the choice the server later stores as "P".
        pick(dd, R.id.ms_jenis_kelamin, 1);
        click(dd, R.id.btn_simpanan);
        // The mother's name was left empty, so saving stops at that field's error.
        assertNotNull(((EditText) dd.findViewById(R.id.et_nama_ibu_kandung)).getError());
        type(dd, R.id.et_nama_ibu_kandung, "SITI");
        // No address picked yet: the server is asked and refuses it.
        click(dd, R.id.btn_simpanan);
        assertEquals("ALAMAT WILAYAH TIDAK VALID", dialogText("ALAMAT"));
        // Each region level is picked in turn with the looper settled between picks, so the level
        // below has its items in place before it is picked.
        for (int level : new int[] {R.id.ms_provinsi, R.id.ms_kabkot, R.id.ms_kecamatan, R.id.ms_kelurahan}) {
            pick(dd, level, 1);
            settle();
        }
        saved(c, dd, R.id.rl_indicator_data_diri);
        JsonObject m = server.members.get(id);
        assertEquals("P", m.get("jenis_kelamin").getAsString());
        assertEquals("3273021002", m.get("desa").getAsString());
        // Opened again, with the region lists no longer on the phone, the form keeps the saved
        // gender and address, so saving again sends them.
        KotaKabRepo.deleteAll();
        KecamatanRepo.deleteAll();
        KelurahanRepo.deleteAll();
        InfoDataDiriActivity again = section(c, R.id.cv_data_diri, InfoDataDiriActivity.class);
        settle();
        assertEquals(1, ((MaterialSpinner) again.findViewById(R.id.ms_jenis_kelamin)).getSelectedIndex());
        for (int level : new int[] {R.id.ms_kabkot, R.id.ms_kecamatan, R.id.ms_kelurahan}) {
            MaterialSpinner s = again.findViewById(level);
            waitFor(() -> s.getSelectedIndex() == 1);
        }

        InfoDataKantorActivity k = section(c, R.id.cv_data_kantor, InfoDataKantorActivity.class);
        fill(k, R.id.et_nama_perusahaan, "PT MAJU", R.id.et_alamat_kantor, "Jl. Asia Afrika 8", R.id.et_telepon_kantor, "0224200000",
                R.id.et_bd_day_bekerjaSejak, "1", R.id.et_bd_month_bekerjaSejak, "7", R.id.et_bd_year_bekerjaSejak, "2015");
        saved(c, k, R.id.rl_indicator_data_kantor);

        InfoKontakActivity kt = section(c, R.id.cv_kontak, InfoKontakActivity.class);
        // Nothing filled: nothing is sent, and no progress is left blocking the screen.
        click(kt, R.id.btn_simpanan);
        assertFalse(busy());
        fill(kt, R.id.et_nama_ayah, "AHMAD", R.id.et_no_telepon_ayah, "081200000001", R.id.et_nama_ibu, "SITI",
                R.id.et_no_telepon_ibu, "081200000002", R.id.et_nama_kdarurat1, "RINA", R.id.et_no_telepon_kdarurat1, "081200000003",
                R.id.et_nama_kdarurat2, "DEDI", R.id.et_no_telepon_kdarurat2, "081200000004");
        saved(c, kt, R.id.rl_indicator_kontak);

        // Installed once here; both photo sections that follow use it.
        installCamera();
        InfoUploadKtpActivity ktp = section(c, R.id.cv_upload_ktp, InfoUploadKtpActivity.class);
        photo(ktp, R.id.cv_ktp);
        photo(ktp, R.id.cv_selfi_ktp);
        saved(c, ktp, R.id.rl_indicator_upload_ktp);
        InfoUploadJaminanActivity j = section(c, R.id.cv_upload_jaminan, InfoUploadJaminanActivity.class);
        photo(j, R.id.cv_jaminan);
        saved(c, j, R.id.rl_indicator_upload_jaminan);
        // The member section is saved without any input.
        saved(c, section(c, R.id.cv_anggota, InfoAnggotaActivity.class), R.id.rl_indicator_anggota);

        click(c.get(), R.id.btn_next);
        KonfirmasiPinjamanActivity kp = next(c.get(), KonfirmasiPinjamanActivity.class);
        waitFor(() -> text(kp, R.id.et_no_rekening).equals("1234567890"));
        // The account owner loaded from the bank info is replaced before submitting; the stored
        // note is checked for this name below.
        type(kp, R.id.et_nama_pemilik_rekening, "SITI AMINAH");
        click(kp, R.id.btn_simpanan);
        TransaksiSuksesActivity ok = waitNext(kp, TransaksiSuksesActivity.class);
        click(ok, R.id.skipTxt);
        MainMenuActivity history = next(ok, MainMenuActivity.class);
        // Skipping the success screen returns to the main menu with the history tab already
        // selected.
        assertEquals(R.id.menu_item_history_transaction,
                ((BottomNavigationView) history.findViewById(R.id.bottombar)).getSelectedItemId());
        RecyclerView rv = history.findViewById(R.id.rv_histori_pinjaman);
        waitFor(() -> rv.getChildCount() == 1);
        // The phone shows the new loan as under review while the server stores status "0" for it.
        assertEquals("Sedang Ditinjau", text(rv.getChildAt(0), R.id.tv_status));
        JsonObject rec = post("Loan/GetNasabahDebitRecords", "{\"nasabah_id\":\"" + id + "\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("0", rec.get("status").getAsString());
        // The plafond is the first product's 2,000,000.
        assertEquals("2000000", rec.get("plafond").getAsString());
        // The loan names the account owner just saved, not the one first loaded.
        assertTrue(rec.get("keterangan").getAsString().startsWith("Pengajuan Atas Nama SITI AMINAH "));
    }

    /** Opens the first product of the loan list. */
    private static DetailPinjamanActivity detail(PinjamanActivity list) {
        // Waits until at least one row is laid out, taps that row's button and returns the detail
        // screen it opens, so callers always get the first product.
        RecyclerView rv = list.findViewById(R.id.rv_pinjaman);
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.btn_pinjaman).performClick();
        return next(list, DetailPinjamanActivity.class);
    }

    /**
     * Taps a card on the checklist the controller currently holds and returns the form it opens;
     * the controller must already be set up.
     */
    private static <T extends Activity> T section(ActivityController<InfoPinjamanActivity> c, int card, Class<T> cls) {
        click(c.get(), card);
        return next(c.get(), cls);
    }

    /** Saves the form; it closes, and the checklist, back on top, marks the section done. */
    private static void saved(ActivityController<InfoPinjamanActivity> c, Activity form, int indicator) {
        click(form, R.id.btn_simpanan);
        waitFor(form::isFinishing);
        // Robolectric changes lifecycle only when driven, so pausing and resuming the controller
        // gives the checklist the return to the foreground a device would give once the form
        // finishes.
        c.pause().resume();
        settle();
        // Drawables loaded from the same resource share one ConstantState, so this comparison
        // tells whether the indicator now shows the primary rounded shape.
        assertTrue(c.get().findViewById(indicator).getBackground().getConstantState()
                == ContextCompat.getDrawable(form, R.drawable.shape_rounded_primary).getConstantState());
    }


    /**
     * Arguments alternate a view id and its text, so their count must be even; each pair goes
     * through type() in the order given.
     */
    private static void fill(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) type(a, (Integer) idText[i], (String) idText[i + 1]);
    }

    /**
     * Reads the text of the TextView found under the given view, such as a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
