package com.solmerex.women.homeworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a device would (the README's start command; not a test): boots the application from the
 * manifest, opens its MAIN/LAUNCHER activity, runs the main looper so the app's own timers fire, follows each
 * activity the app starts and saves a PNG of every screen it reaches under target/screens/.
 * The user's own input may be given as -Dtaps=id,id=text,... (view ids of the screen shown): each is clicked, or
 * typed into, once its view is on screen; a word that is no id taps the view showing it (a tab). A shown dialog's views
 * come first and it gets its own PNG; -Dqualifiers=h1200dp gives a taller screen, to see below the fold.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 12;
    private static final Duration WAIT_PER_SCREEN = Duration.ofSeconds(10);

    @Test
    public void run() throws Exception {
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = id == 0 || dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView().findViewById(id);
        if (view == null && id != 0) view = activity.getWindow().getDecorView().findViewById(id);
        if (id == 0) {
            // no such id: the view that shows this word (a tab's title, a list row)
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, parts[0], View.FIND_VIEWS_WITH_TEXT);
            for (View each : found) if (view == null && each.isShown()) view = each;
        }
        if (view == null || !view.isShown()) return false;
        if (parts.length == 2) ((TextView) view).setText(parts[1]);
        else {
            // a touch at the view's centre, as a finger would give: it reaches whatever lies on top there
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        return true;
    }

    private static void idle(long millis) throws InterruptedException {
        // the app's own threads (network, database) run in real time, as on a device
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void save(Activity activity, File file) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        draw(activity.getWindow().getDecorView(), file);
        if (dialog != null && dialog.isShowing()) draw(dialog.getWindow().getDecorView(), new File(file.getPath().replace(".png", "-dialog.png")));
    }

    private static void draw(View root, File file) throws Exception {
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
