package com.torvaria.isamba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.data.model.request.NasabahRegisterReq;
import com.torvaria.isamba.data.model.response.NasabahRegisterRes;
import com.torvaria.isamba.data.repository.local.BankRepo;
import com.torvaria.isamba.data.repository.local.CssRepo;
import com.torvaria.isamba.data.repository.local.TopBannerRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.login.LoginActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.splash.SplashActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Permissions;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as Android would, against the stub server on 127.0.0.1: the application is created
 * only after the server's address is set, and Retrofit's Android platform delivers replies on the
 * main thread, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startApp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("isamba.domain", server.baseUrl());
        System.setProperty("isamba.domain.pembayaran", server.baseUrl());
        mainThreadReplies();
        RuntimeEnvironment.getApplication();
        App.getAppDatabase().clearAllTables();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** First start: the splash fills the local tables from the server, then opens the intro. */
    public static void loadReferenceData() {
        SplashActivity splash = start(SplashActivity.class);
        later(3000);
        waitFor(() -> !BankRepo.getAll().isEmpty() && !TopBannerRepo.getAll().isEmpty());
        waitFor(() -> {
            later(1000);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        shadowOf(splash).getNextStartedActivity();
    }

    /** Registers a member on the server through the app's own repository; answers the member id. */
    public static String registerMember(String hp, String password) {
        NasabahRegisterReq req = new NasabahRegisterReq();
        req.setNoId("3201010101900001");
        req.setNama_nasabah("BUDI SANTOSO");
        req.setNama_kantor("PT MAJU");
        req.setNip_kantor("NIP01");
        req.setLokasi("Bandung");
        req.setAlamat("Jl. Merdeka 1");
        req.setKode_group4(CssRepo.Group4.getAll().get(0).getKode());
        req.setKode_group5(CssRepo.Group5.getAll().get(0).getKode());
        req.setJabatan(CssRepo.Jabatan.getAll().get(0).getKode());
        req.setPassword(password);
        req.setPasswordConfirm(password);
        req.setHp(hp);
        String[] id = new String[1];
        NasabahRepo.nasabahRegister(req, new Callbacks.Handler<NasabahRegisterRes>() {
            @Override
            public void onSuccess(NasabahRegisterRes response) {
                id[0] = response.getData().getNasabahId();
            }

            @Override
            public void onFailed(BaseResponse response) {
                throw new AssertionError(response.getMessage());
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> id[0] != null);
        return id[0];
    }

    /** Logs in through the login screen; answers the main menu it opens. */
    public static MainMenuActivity login(String hp, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phonenumber, hp);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return waitNext(login, MainMenuActivity.class);
    }

    /** Calls a server route as the cooperative's staff would (e.g. an approval); answers the reply. */
    public JsonObject post(String route, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + route + "/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Retrofit picks its Android platform (main-thread callbacks) only on a "Dalvik" VM. */
    static void mainThreadReplies() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** A holder as the list makes one. */
    public static <H extends RecyclerView.ViewHolder> H holder(RecyclerView.Adapter<H> a) {
        return a.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 0);
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen and leaves it while the route's reply is held back, then lets the reply come. */
    public void leaveBeforeReply(Class<? extends Activity> screen, String route) {
        Semaphore go = new Semaphore(0);
        StubServer.Route r = server.route(route);
        server.route(route, req -> {
            go.acquireUninterruptibly();
            return r.handle(req);
        });
        Robolectric.buildActivity(screen).setup().pause().stop().destroy();
        go.release();
        replies();
    }

    /** Runs the main looper for two seconds, so the replies to the requests sent come. */
    public static void replies() {
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Lets the given time pass on the main looper (delayed posts run). */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started from " + from);
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("started " + intent);
        return start(expected, intent);
    }

    /** Waits for the given activity to start the next one. */
    public static <T extends Activity> T waitNext(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Whether a progress dialog is showing. */
    public static boolean busy() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d instanceof MaterialDialog && ((MaterialDialog) d).getProgressBar() != null);
    }

    /** Waits until no progress dialog is showing (the replies it waits for have come). */
    public static void settle() {
        waitFor(() -> !busy());
    }

    /** The text of the message dialog on top, once it shows it. */
    public static String dialogText(String contains) {
        String[] text = new String[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (!(d instanceof MaterialDialog) || !d.isShowing()) return false;
            TextView content = ((MaterialDialog) d).getContentView();
            text[0] = content == null ? "" : content.getText().toString();
            return contains == null || text[0].contains(contains);
        });
        return text[0];
    }

    /**
     * Picks item i of a MaterialSpinner from its drop-down (which leaves out the selected item),
     * once the spinner holds it: lists that come from the server arrive later.
     */
    public static void pick(Activity a, int id, int i) {
        MaterialSpinner s = a.findViewById(id);
        waitFor(() -> s.getItems() != null && s.getItems().size() > i);
        int pos = i > s.getSelectedIndex() ? i - 1 : i;
        s.getListView().performItemClick(null, pos, pos);
        idle();
    }

    /** A phone with a camera app, and the app's photo permissions granted. */
    public static void installCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.PHOTOS);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "example.camera";
        camera.activityInfo.name = "example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Taps what asks the camera for a photo and hands back its thumbnail, as Android would. */
    public static void photo(Activity a, int id) {
        click(a, id);
        Intent asked = shadowOf(a).getNextStartedActivity();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) throw new AssertionError("asked " + asked);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
