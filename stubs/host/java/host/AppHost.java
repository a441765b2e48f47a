/*
 * Stand-in for the Android device that hosts the app: started by the README's start command, it
 * runs the app under Robolectric against the stub server on 127.0.0.1. It launches the manifest's
 * MAIN/LAUNCHER activity, runs the main looper, starts each activity the app asks for, and stops
 * when the app waits for the user (or after a time limit). For each screen it prints the activity's
 * name and the texts it shows; the last screen is saved as target/last-screen.png.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaria.isamba.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTest {

    @Test
    public void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> screen = show(intent);
        int quiet = 0;
        for (int step = 0; step < 120 && quiet < 30; step++) {
            later(500);
            Thread.sleep(100);
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (next != null) {
                ActivityController<? extends Activity> previous = screen;
                screen = show(next);
                // What the app finished goes away, as Android would do it.
                if (previous.get().isFinishing()) previous.pause().stop().destroy();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        print(screen.get());
        View root = screen.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/last-screen.png");
    }

    private ActivityController<? extends Activity> show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        System.out.println("== Screen: " + cls.getSimpleName());
        return controller;
    }

    private void print(Activity activity) {
        System.out.println("== Showing: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    private void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
    }
}
