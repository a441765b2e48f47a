/*
 * End-to-end tests of the screens reached from the main menu's account tab, plus the dashboard,
 * tab recreation and push messages, run under Robolectric against the test server held in server.
 * Most tests call member() to load reference data and register one member, then log in with HP and
 * PW and open a screen by tapping an item on the account tab through open(). Each test then checks
 * both what the screen shows and what the server's member, bank or order records hold afterwards.
 * Private helpers press the toolbar's navigation button, read a field's error text and read
 * private fields by reflection.
 */
package com.torvaria.isamba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.glide.slider.library.SliderLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.MyFirebaseMessagingService;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.TopBannerEntity;
import com.torvaria.isamba.data.repository.local.BankRepo;
import com.torvaria.isamba.data.repository.local.TopBannerRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.account.AccountFragment;
import com.torvaria.isamba.ui.bank.BankActivity;
import com.torvaria.isamba.ui.bantuan.BantuanActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.profile.ProfileActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

public class AccountJobsTest extends AppTest {
    /**
     * Used both to register the member and to log in, so every test that logs in relies on this
     * same pair.
     */
    private static final String HP = "081234567890", PW = "rahasia1";

    @Test
    public void dashboardSlidesTheBannersTheSplashStored() throws Exception {
        member();
        MainMenuActivity main = login(HP, PW);
        SliderLayout slider = main.findViewById(R.id.sl_dashboard);
        List<TopBannerEntity> stored = TopBannerRepo.getAll();
        // The dashboard's banners are read back from the local store; each image URL must point
        // under the test server's /files/ path, shown here for the first.
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).img_url.startsWith(server.baseUrl() + "/files/"));
        assertEquals(View.VISIBLE, slider.getVisibility());
        // The slider's first child is cast to its pager, which must page through exactly the
        // stored banners.
        assertEquals(stored.size(), ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        // Once destroyed, the dashboard lets go of its presenter.
        Fragment dashboard = main.getSupportFragmentManager().findFragmentByTag("1");
        // The presenter is read by reflection before removal so it can still be inspected once the
        // fragment is gone.
        Object presenter = field(dashboard, "presenter");
        main.getSupportFragmentManager().beginTransaction().remove(dashboard).commitNow();
        // commitNow destroys the fragment synchronously, after which the presenter's view field
        // must already be null, so no reference to the dead fragment survives.
        assertNull(field(presenter, "view"));
    }

    @Test
    public void profileShowsBaseInfoAndSavesUsernameWithPhoto() {
        String id = member();
        // A second member acts as referrer; its id is written into the first member's server
        // record below.
        String referrer = registerMember("081200000002", PW);
        // Edits go straight into the server's stored record, so the profile screen sees them when
        // it loads.
        JsonObject m = server.members.get(id);
        m.addProperty("email", "budi@mail.example");
        m.addProperty("nasabah_id_referal", referrer);
        ProfileActivity p = open(R.id.iv_edit_account, ProfileActivity.class);
        // Waits for the profile reply to fill the id field before the other fields are read.
        waitFor(() -> text(p, R.id.et_nasabah_id).equals(id));
        assertEquals("budi@mail.example", text(p, R.id.et_email));
        assertEquals(referrer, text(p, R.id.et_nasabah_id_referal));
        // The referrer was registered by the same helper, so it carries the same name as the
        // member.
        assertEquals("BUDI SANTOSO", text(p, R.id.et_nama_nasabah_referal));
        // The email was only written into the record, never verified, so the notice must say so.
        assertEquals("Email Belum Diverifikasi", text(p, R.id.msgEmailNotVerify));

        type(p, R.id.et_username, "budi_s");
        click(p, R.id.btn_simpanan);
        // Saving the new username without a photo is rejected with this dialog.
        assertEquals("Data Tidak Valid", dialogText("Tidak Valid"));

        installCamera();
        // With a photo taken, the same save goes through.
        photo(p, R.id.iv_camera);
        click(p, R.id.btn_simpanan);
        assertEquals("Profil berhasil disimpan", dialogText("Profil"));
        // The server record now holds the username, and head_img points under /files/, so the
        // photo was uploaded as part of the save.
        assertEquals("budi_s", m.get("username").getAsString());
        assertTrue(m.get("head_img").getAsString().startsWith(server.baseUrl() + "/files/"));
    }

    @Test
    public void verifyEmailSendsLinkAndShowsWhereItWent() {
        String id = member();
        ProfileActivity p = open(R.id.iv_edit_account, ProfileActivity.class);
        waitFor(() -> text(p, R.id.et_nasabah_id).equals(id));
        type(p, R.id.et_email, "budi@mail");
        click(p, R.id.verifyNow);
        // An address whose domain has no dot is refused with this dialog before any link is sent.
        assertEquals("EMAIL TIDAK VALID", dialogText("EMAIL"));

        type(p, R.id.et_email, "budi@mail.example");
        click(p, R.id.verifyNow);
        // A one-slot array lets the lambda hand back the content view it found.
        TextView[] content = new TextView[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Polls until the newest showing dialog is the email-sent one, recognised by its
            // content view.
            return d != null && d.isShowing() && (content[0] = d.findViewById(R.id.content_dlg_email)) != null;
        });
        assertTrue(content[0].getText().toString().endsWith("dikirim ke email budi@mail.example"));
        // The new address was saved on the member and a verify token issued, so the request
        // reached the server.
        assertEquals("budi@mail.example", server.members.get(id).get("email").getAsString());
        assertTrue(server.members.get(id).has("verify_token"));
    }

    @Test
    public void bankAccountSavedAndShownOnNextVisit() {
        String id = member();
        BankActivity b = open(R.id.cv_bank, BankActivity.class);
        // The owner name comes prefilled from the member's profile; waiting on it means the screen
        // has loaded.
        waitFor(() -> text(b, R.id.et_nama_pemilik_rekening).equals("BUDI SANTOSO"));
        ((Spinner) b.findViewById(R.id.ss_bank)).setSelection(1);
        type(b, R.id.et_cabang, "Bandung");
        type(b, R.id.et_nama_pemilik_rekening, "siti aminah");
        // Typed owner names are converted to upper case as they are entered.
        assertEquals("SITI AMINAH", text(b, R.id.et_nama_pemilik_rekening));
        click(b, R.id.btn_simpanan);
        // With no account number the save stops at a field error, and the server has no bank
        // record yet.
        assertNotNull(error(b, R.id.et_no_rekening));
        assertTrue(server.banks.isEmpty());

        type(b, R.id.et_no_rekening, "1234567890");
        click(b, R.id.btn_simpanan);
        // A successful save finishes the screen.
        waitFor(b::isFinishing);
        JsonObject saved = server.banks.get(id);
        assertEquals(BankRepo.getAll().get(1).getCode(), saved.get("bank_code").getAsString());
        assertEquals("SITI AMINAH", saved.get("contact_name").getAsString());

        // Next visit, from the savings shortcut: saved account shown, back goes to the main menu.
        Bundle shortcut = new Bundle();
        // The shortcut bundle marks the screen as opened from the savings flow, which changes
        // where back leads.
        shortcut.putString("callFromSubmitSimpanan", "YA");
        BankActivity again = start(BankActivity.class, new Intent(b, BankActivity.class).putExtra("ParamShortcut", shortcut));
        waitFor(() -> text(again, R.id.et_no_rekening).equals("1234567890"));
        assertEquals("Bandung", text(again, R.id.et_cabang));
        assertEquals("SITI AMINAH", text(again, R.id.et_nama_pemilik_rekening));
        // The same position as chosen before, so the saved bank code maps back to the spinner
        // entry.
        assertEquals(1, ((Spinner) again.findViewById(R.id.ss_bank)).getSelectedItemPosition());
        back(again);
        // In this mode back starts the main menu and leaves this screen unfinished, as the next
        // assertion requires.
        assertEquals(MainMenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(again.isFinishing());
    }

    @Test
    public void mainMenuWithoutLoginOffersLogin() {
        loadReferenceData();
        // As a push notice opens it, before anyone has logged in.
        MainMenuActivity main = start(MainMenuActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.menu_item_account);
        idle();
        // With no login session the account tab shows the not-logged-in form.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_form_not_loggin).getVisibility());
    }

    @Test
    public void tabsRebuiltByAndroidStillWork() {
        member();
        MainMenuActivity main = login(HP, PW);
        androidx.fragment.app.FragmentManager fm = main.getSupportFragmentManager();
        // The account tab as Android rebuilds it after a restart: through its no-argument constructor.
        fm.beginTransaction().add(R.id.container, new AccountFragment(), "5").commitNow();
        settle();
        // The history tab's view rebuilt: its pages come back into the new pager.
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.menu_item_history_transaction);
        idle();
        // Tag "3" is the history tab; detaching and reattaching destroys and rebuilds its view
        // while keeping the fragment itself.
        Fragment history = fm.findFragmentByTag("3");
        fm.beginTransaction().detach(history).commitNow();
        fm.beginTransaction().attach(history).commitNow();
        idle();
        // The rebuilt view must contain the loan history list again, so the pages were restored
        // into the new pager.
        assertNotNull(main.findViewById(R.id.rv_histori_pinjaman));
    }

    @Test
    public void mainMenuRecreatedKeepsOneSetOfTabs() {
        member();
        login(HP, PW);
        // A controller over a fresh main menu, so recreate() can be driven directly after login.
        ActivityController<MainMenuActivity> c = Robolectric.buildActivity(MainMenuActivity.class).setup();
        ((BottomNavigationView) c.get().findViewById(R.id.bottombar)).setSelectedItemId(R.id.menu_item_account);
        idle();
        // recreate() destroys the activity and rebuilds it from saved state, which restores its
        // fragments; the menu must not add a second set on top.
        c.recreate();
        settle();
        BottomNavigationView bar = c.get().findViewById(R.id.bottombar);
        bar.setSelectedItemId(R.id.menu_item_history_transaction);
        idle();
        List<Fragment> tabs = c.get().getSupportFragmentManager().getFragments();
        // Exactly four fragments may sit in the container after recreation, with only one visible;
        // restored fragments added again would raise both counts.
        assertEquals(4, tabs.stream().filter(f -> f.getId() == R.id.container).count());
        assertEquals(1, tabs.stream().filter(f -> f.getId() == R.id.container && !f.isHidden()).count());
        assertNotNull(c.get().findViewById(R.id.rv_histori_pinjaman));
    }

    @Test
    public void helpQuestionSavedAndConfirmed() {
        member();
        BantuanActivity h = open(R.id.cv_bantuan, BantuanActivity.class);
        type(h, R.id.et_nama, "Budi");
        type(h, R.id.et_telpon, HP);
        type(h, R.id.et_email, "budi@");
        type(h, R.id.et_subyek, "Pinjaman");
        type(h, R.id.et_pesan, "Berapa lama pencairan?");
        click(h, R.id.btn_kirim);
        // An address with nothing after the @ fails validation and shows as a field error, not a
        // dialog.
        assertNotNull(error(h, R.id.et_email));

        type(h, R.id.et_email, "budi@mail.co.id");
        click(h, R.id.btn_kirim);
        assertEquals("Pertanyaan berhasil dikirim", dialogText("Pertanyaan"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(h.isFinishing());
    }

    @Test
    public void termsPrivacyAboutOpenTheirPages() {
        member();
        MainMenuActivity main = accountTab();
        int[] cards = {R.id.cv_syarat, R.id.cv_privacy, R.id.cv_about};
        int[] titles = {R.string.syarat_dan_ketentuan, R.string.privacy_policy, R.string.tentang_kami};
        String[] pages = {"syarat_ketentuan", "privacy_policy", "tentang_kami"};
        // Card, title and page name share an index, so the three arrays must stay in the same
        // order.
        for (int i = 0; i < cards.length; i++) {
            click(main, cards[i]);
            WebViewActivity w = next(main, WebViewActivity.class);
            // The web screen's toolbar title must be the tapped card's string.
            assertEquals(main.getString(titles[i]), w.tb_default.getTitle().toString());
            assertEquals("https://portal.example/" + pages[i] + ".php",
                    shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void pushNoticeOpensMainMenuAndNewTokenGoesWithLogin() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The token arrives before anyone has logged in; it must be kept and sent with the later
        // login, as the fcmToken check shows.
        service.onNewToken("token-42");
        String id = member();
        login(HP, PW);
        assertEquals("token-42", server.members.get(id).get("fcmToken").getAsString());

        Bundle message = new Bundle();
        // Keys under gcm.notification make RemoteMessage expose a notification carrying this title
        // and body.
        message.putString("gcm.notification.e", "1");
        message.putString("gcm.notification.title", "Pinjaman Disetujui");
        message.putString("gcm.notification.body", "Dana segera dicairkan");
        service.onMessageReceived(new RemoteMessage(message));
        // Reads the notification posted with id 0 by the service.
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Pinjaman Disetujui", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dana segera dicairkan", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must open the main menu.
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Reference data loaded and a member registered; answers the member id. */
    private static String member() {
        loadReferenceData();
        return registerMember(HP, PW);
    }

    /**
     * Logs in, switches to the account tab, then runs pending main-thread work so the tab's views
     * exist before callers look them up.
     */
    private static MainMenuActivity accountTab() {
        MainMenuActivity main = login(HP, PW);
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.menu_item_account);
        idle();
        return main;
    }

    /** Logs in and taps the given item on the account tab. */
    private static <T extends Activity> T open(int item, Class<T> cls) {
        MainMenuActivity main = accountTab();
        click(main, item);
        // Returns the activity the tap started, as cls.
        return next(main, cls);
    }

    /**
     * Clicks every ImageButton among the toolbar's children, which is where a toolbar puts its
     * navigation icon, then runs pending work so the click's effects are visible.
     */
    private static void back(BaseActivity a) {
        for (int i = 0; i < a.tb_default.getChildCount(); i++) {
            if (a.tb_default.getChildAt(i) instanceof ImageButton) a.tb_default.getChildAt(i).performClick();
        }
        idle();
    }

    /**
     * Returns the field's error text; null means the field passed validation.
     */
    private static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    /**
     * Reads a private field declared on the object's own class; getDeclaredField does not search
     * superclasses, so an inherited field throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
