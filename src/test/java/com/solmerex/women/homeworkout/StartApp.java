package com.solmerex.women.homeworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would (the README's start command; not a test): boots the application from the
 * manifest, opens its MAIN/LAUNCHER activity, runs the main looper so the app's own timers fire, follows each
 * activity the app starts and saves a PNG of every screen it reaches under target/screens/.
 * The user's own input may be given as -Dtaps=id,id=text,... (view ids of the screen shown): each is clicked, or
 * typed into, once its view is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 12;
    private static final Duration WAIT_PER_SCREEN = Duration.ofSeconds(10);

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        Deque<String> taps = new ArrayDeque<>();
        String given = System.getProperty("taps", "");
        if (!given.isEmpty()) taps.addAll(Arrays.asList(given.split(",")));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int shot = 0;
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen " + screen + ": " + type.getSimpleName());
            idle(500);
            save(activity, new File(dir, String.format("%02d-%s.png", ++shot, type.getSimpleName())));
            intent = null;
            for (long waited = 0; intent == null && waited < WAIT_PER_SCREEN.toMillis(); waited += 250) {
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) intent = shadowOf(app).getNextStartedActivity();
                if (intent != null) break;
                if (!taps.isEmpty() && input(activity, taps.peek())) {
                    System.out.println("input " + taps.pop());
                    idle(500);
                    save(activity, new File(dir, String.format("%02d-%s.png", ++shot, type.getSimpleName())));
                    waited = 0;
                } else {
                    idle(250);
                }
            }
        }
    }

    private static boolean input(Activity activity, String tap) {
        String[] parts = tap.split("=", 2);
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null || !view.isShown()) return false;
        if (parts.length == 2) ((TextView) view).setText(parts[1]);
        else view.performClick();
        return true;
    }

    private static void idle(long millis) throws InterruptedException {
        // the app's own threads (network, database) run in real time, as on a device
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
