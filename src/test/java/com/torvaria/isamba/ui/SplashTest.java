/*
 * Robolectric tests of the splash screen's start-up flow, each launching SplashActivity through
 * helpers and a server field inherited from AppTest. With the server running, the first test waits
 * until both the bank and top-banner repositories hold data, then expects the intro screen. The
 * other two tests stop the server before launching: one expects the retry panel with a non-empty
 * error message, and the other tears the splash down before any reply arrives.
 */
package com.torvaria.isamba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.repository.local.BankRepo;
import com.torvaria.isamba.data.repository.local.TopBannerRepo;
import com.torvaria.isamba.ui.intro.IntroActivity;
import com.torvaria.isamba.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTest {

    @Test
    public void firstStartLoadsReferenceDataThenOpensIntro() {
        SplashActivity splash = start(SplashActivity.class);
        later(3000);
        later(3000);
        waitFor(() -> !BankRepo.getAll().isEmpty() && !TopBannerRepo.getAll().isEmpty());
        later(3000);
        IntroActivity intro = waitNext(splash, IntroActivity.class);
        // The splash has to finish itself when it hands over, so only the intro is left running.
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, intro.findViewById(R.id.btn_enter).getVisibility());
    }

    @Test
    public void serverDownShowsMessageAndRetry() {
        server.stop();
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> {
            later(1000);
            return splash.findViewById(R.id.ll_retry).getVisibility() == View.VISIBLE;
        });
        assertFalse(text(splash, R.id.tv_message_error).isEmpty());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_retry).getVisibility());
    }

    @Test
    public void serverDownAndSplashLeftBeforeTheReplyComes() {
        server.stop();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        later(3000);
        // The activity is paused, stopped and destroyed while the failed request may still be
        // pending; with no assertions, the test passes as long as the later replies() call does
        // not throw.
        splash.pause().stop().destroy();
        replies();
    }
}
