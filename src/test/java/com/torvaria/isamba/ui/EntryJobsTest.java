/*
 * Covers the entry path of the app: the intro pager, login checks and the session it stores, the
 * forgot-password flow, leaving a screen while its request is still running, and logout followed
 * by a fresh start. Session state is read through a helper that turns a missing entry into null,
 * so the assertions can tell an absent key apart from one holding a value. The login and password
 * tests register a member first and then drive the real screens, checking field errors, server
 * dialogs and session keys after each attempt.
 */
package com.torvaria.isamba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.ui.intro.IntroActivity;
import com.torvaria.isamba.ui.login.LoginActivity;
import com.torvaria.isamba.ui.lupapassword.LupaPasswordActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EntryJobsTest extends AppTest {
    private static final String HP = "081234567890";

    private static String session(String key) {
        SessionEntity e = SessionRepo.get(key);
        return e == null ? null : e.getValue();
    }

    private static CharSequence error(android.app.Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    @Test
    public void introEnterOnLastPageStoresFlagAndOpensLogin() {
        IntroActivity intro = start(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.ssv_intro);
        // The intro has three pages, so index 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        View enter = intro.findViewById(R.id.btn_enter);
        pager.setCurrentItem(2);
        idle();
        // The enter button shows only on the last page and hides again once the pager moves back.
        assertEquals(View.VISIBLE, enter.getVisibility());
        pager.setCurrentItem(1);
        idle();
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        idle();
        click(intro, R.id.btn_enter);
        // Entering stores the hasintro flag as the string "true" before moving on to login.
        assertEquals("true", session("hasintro"));
        next(intro, LoginActivity.class);
        // The intro finishes itself, so back from login does not return to it.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void loginChecksPasswordThenStoresSession() {
        loadReferenceData();
        String id = registerMember(HP, "rahasia1");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phonenumber, HP);
        click(login, R.id.btn_login);
        // An empty password is caught on the field, and no session is written.
        assertEquals("Password Diisi.", String.valueOf(error(login, R.id.et_password)));
        assertNull(session("haslogin"));

        type(login, R.id.et_password, "salah");
        click(login, R.id.btn_login);
        // A wrong password brings the server's refusal up in a dialog and still writes no session.
        assertEquals("NO HP ATAU PASSWORD SALAH", dialogText("SALAH"));
        assertNull(session("haslogin"));

        type(login, R.id.et_password, "rahasia1");
        click(login, R.id.btn_login);
        waitNext(login, MainMenuActivity.class);
        // A successful login stores the flag together with the member id, group code and name
        // taken from the server's record.
        assertEquals("true", session("haslogin"));
        assertEquals(id, session("nasabahid"));
        assertEquals(server.members.get(id).get("kode_group4").getAsString(), session("kodeGroup4"));
        assertEquals("BUDI SANTOSO", session("nama_nasabah"));
    }

    @Test
    public void forgotPasswordSetsNewPasswordForNextLogin() {
        loadReferenceData();
        registerMember(HP, "rahasia1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_lupapassword);
        LupaPasswordActivity lupa = next(login, LupaPasswordActivity.class);
        type(lupa, R.id.et_phonenumber, HP);
        click(lupa, R.id.btn_gantipassword);
        // The same empty-field check applies to the new password.
        assertEquals("Password Baru Harus Diisi", String.valueOf(error(lupa, R.id.et_newpassword)));

        type(lupa, R.id.et_newpassword, "baru1234");
        click(lupa, R.id.btn_gantipassword);
        assertEquals("Password berhasil diubah", dialogText("berhasil"));
        // Logging in with the new password proves the server accepted the change.
        login(HP, "baru1234");
        assertEquals("true", session("haslogin"));
    }

    @Test
    public void loginOrForgotPasswordScreenLeftBeforeTheReplyComes() {
        loadReferenceData();
        registerMember(HP, "rahasia1");
        // Controllers give direct control of the lifecycle, so each screen can be destroyed right
        // after its request is sent.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.et_phonenumber, HP);
        type(login.get(), R.id.et_password, "rahasia1");
        login.get().findViewById(R.id.btn_login).performClick();
        // Destroyed while the login request is still pending; its reply must then arrive without
        // touching the dead screen.
        login.pause().stop().destroy();
        ActivityController<LupaPasswordActivity> lupa = Robolectric.buildActivity(LupaPasswordActivity.class).setup();
        type(lupa.get(), R.id.et_phonenumber, HP);
        type(lupa.get(), R.id.et_newpassword, "baru1234");
        lupa.get().findViewById(R.id.btn_gantipassword).performClick();
        lupa.pause().stop().destroy();
        // Delivers the pending replies; the test has no assertions, so it passes unless handling a
        // reply for a destroyed screen throws.
        replies();
    }

    @Test
    public void logoutRemovesLoginAndNextStartOpensLogin() {
        loadReferenceData();
        registerMember(HP, "rahasia1");
        // With the intro already marked as seen, the splash has only login to choose once the
        // session is gone.
        SessionRepo.add(new SessionEntity("hasintro", "true"));
        MainMenuActivity menu = login(HP, "rahasia1");
        ((BottomNavigationView) menu.findViewById(R.id.bottombar)).setSelectedItemId(R.id.menu_item_account);
        idle();
        click(menu, R.id.cv_logout);
        // Logging out removes the login flag from the session at once.
        assertNull(session("haslogin"));
        next(menu, LoginActivity.class);
        assertTrue(menu.isFinishing());

        SplashActivity splash = start(SplashActivity.class);
        // Lets 3000 ms pass before expecting the splash to move on to login.
        later(3000);
        waitNext(splash, LoginActivity.class);
    }
}
