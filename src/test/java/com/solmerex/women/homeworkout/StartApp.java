package com.solmerex.women.homeworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.StringDecoder;
import unnamed.TtsManager;

/**
 * Starts the app as a device would (the README's start command; not a test): boots the application from the
 * manifest, opens its MAIN/LAUNCHER activity, runs the main looper so the app's own timers fire, follows each
 * activity the app starts on a back stack and saves a PNG of every screen it reaches under target/screens/.
 * It is the device, so it also gives what a phone gives the app: its network (the connectivity service under the
 * names the app's checks ask for), the services the app starts, Google's TTS engine, media durations, and answers for
 * the device's own pickers (Google's account picker with -Daccount=mail, the gallery with -Dphoto=path).
 * The user's own input may be given as -Dtaps=id,id=text,... (view ids of the screen shown): each is clicked, or
 * typed into, once its view is on screen; a word that is no id taps the view on screen showing it (a tab), and "back"
 * presses the device's back button. A shown dialog or menu takes the taps and gets its own PNG; -Dqualifiers=h1200dp gives a
 * taller screen, to see below the fold; -Dwait=seconds is how long the app may run on its own with nothing new.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 50;
    private static final Duration WAIT = Duration.ofSeconds(Long.getLong("wait", 10));
    /** The ids whose stand-in text names the connectivity service (IntentUtils.isOnline, checkNetworkOrToast). */
    private static final long[] NETWORK_NAMES = {-270475861539161L, -221474579659097L};

    /** An activity on the back stack, with the intent that started it and the request code it was started for. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Deque<String> taps = new ArrayDeque<>();
    private final File dir = new File("target/screens");
    private Application app;
    private TextToSpeech initialised;
    private int shot;
    private int screens;

    @Test
    public void run() throws Exception {
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        app = RuntimeEnvironment.getApplication();
        dir.mkdirs();
        String given = System.getProperty("taps", "");
        if (!given.isEmpty()) taps.addAll(Arrays.asList(given.split(",")));
        online(app);
        installGoogleTts(app);
        playsMedia();
        open(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        for (long waited = 0; !stack.isEmpty() && screens <= MAX_SCREENS && waited < WAIT.toMillis(); ) {
            Activity top = stack.peek().controller.get();
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            if (started != null) {
                open(started);
                waited = 0;
            } else if (closeFinished()) {
                waited = 0;
            } else if (device()) {
                waited = 0;
            } else if (!taps.isEmpty() && input(top, taps.peek())) {
                System.out.println("input " + taps.pop());
                idle(500);
                save(top);
                waited = 0;
            } else {
                idle(250);
                waited += 250;
            }
        }
        if (!stack.isEmpty()) save(stack.peek().controller.get());
    }

    /** Opens an activity of the app on top of the stack, or answers for the device's own screen. */
    private void open(ShadowActivity.IntentForResult started) throws Exception {
        Intent intent = started.intent;
        ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        Screen top = stack.peek();
        if (info == null || !app.getPackageName().equals(info.packageName)) {
            answer(top, started);
            return;
        }
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (top != null && singleTop && type.isInstance(top.controller.get())) {
            top.controller.newIntent(intent);
            System.out.println("new intent: " + type.getSimpleName());
            return;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        online(controller.get());
        if (top != null && !top.stopped) top.controller.pause();
        controller.setup();
        if (top != null && !top.stopped) {
            top.controller.stop();
            top.stopped = true;
        }
        stack.push(new Screen(controller, intent, started.requestCode));
        System.out.println("screen " + ++screens + ": " + type.getSimpleName());
        idle(500);
        save(controller.get());
    }

    /**
     * The device's own screens: Google's account picker answers with the account given as -Daccount, the gallery
     * with the image file given as -Dphoto; without one, or for any other screen, the user comes back cancelled.
     */
    private void answer(Screen requester, ShadowActivity.IntentForResult started) throws Exception {
        Intent intent = started.intent;
        System.out.println("device screen: " + intent);
        if (requester == null || started.requestCode < 0) return;
        String account = System.getProperty("account");
        String photo = System.getProperty("photo");
        String target = intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent.getAction());
        int code = Activity.RESULT_CANCELED;
        Intent data = null;
        if (target.startsWith("com.google.android.gms.auth") && account != null) {
            String id = account.split("@")[0];
            data = accountPicked(id, id, account);
            code = Activity.RESULT_OK;
        } else if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(intent.getData()) && photo != null) {
            data = new Intent().setData(Uri.fromFile(new File(photo).getAbsoluteFile()));
            code = Activity.RESULT_OK;
        }
        requester.controller.pause();
        shadowOf(requester.controller.get()).receiveResult(intent, code, data);
        requester.controller.resume();
        System.out.println(code == Activity.RESULT_OK ? "answered: " + data : "cancelled");
        idle(500);
        save(requester.controller.get());
    }

    /** Closes the finished activities; when the top one goes, the one under it gets its result and resumes. */
    private boolean closeFinished() throws Exception {
        boolean closed = false;
        for (Screen screen : new ArrayList<>(stack)) {
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) continue;
            boolean top = screen == stack.peek();
            stack.remove(screen);
            closed = true;
            System.out.println("finished: " + activity.getClass().getSimpleName());
            Screen under = stack.peek();
            if (!top || under == null) {
                if (!screen.stopped) screen.controller.pause().stop();
                screen.controller.destroy();
                continue;
            }
            screen.controller.pause();
            if (screen.requestCode >= 0) {
                shadowOf(under.controller.get()).receiveResult(screen.intent,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            under.controller.restart().resume();
            under.stopped = false;
            screen.controller.stop().destroy();
            System.out.println("back to: " + under.controller.get().getClass().getSimpleName());
            idle(500);
            save(under.controller.get());
        }
        return closed;
    }

    /**
     * What the device does on its own: runs each service the app starts (and ends one that stops itself), and has a
     * TTS engine the app created report SUCCESS to its listener once the app has something for it to say.
     */
    private boolean device() throws Exception {
        boolean acted = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ComponentName name = intent.getComponent();
            if (name == null || !app.getPackageName().equals(name.getPackageName())) continue;
            ServiceController<? extends Service> service = services.get(name.getClassName());
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent);
                online(service.get());
                service.create();
                services.put(name.getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, 1);
            System.out.println("service started: " + name.getShortClassName());
            acted = true;
        }
        for (Map.Entry<String, ServiceController<? extends Service>> each : new ArrayList<>(services.entrySet())) {
            if (shadowOf(each.getValue().get()).isStoppedBySelf()) {
                each.getValue().destroy();
                services.remove(each.getKey());
            }
        }
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine != null && engine != initialised) {
            TextToSpeech.OnInitListener listener = shadowOf(engine).getOnInitListener();
            if (!(listener instanceof TtsManager) || ((TtsManager) listener).utterance != null) {
                initialised = engine;
                listener.onInit(TextToSpeech.SUCCESS);
                acted = true;
            }
        }
        return acted;
    }

    /** The device's network, served under the name the stand-in decoder gives each of the app's connectivity checks. */
    public static void online(ContextWrapper context) {
        ShadowContextImpl base = Shadow.extract(context.getBaseContext());
        for (long name : NETWORK_NAMES) {
            base.setSystemService(StringDecoder.decode(name), context.getSystemService(ConnectivityManager.class));
        }
    }

    /** Google's account picker's answer: the chosen account, signed in. */
    public static Intent accountPicked(String id, String name, String mail) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, mail, name, name, null, null,
                Long.MAX_VALUE / 2000, id, new HashSet<Scope>());
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** The device's media: each clip reports an hour, so a looping track's restarts (the shadow queues each twice) never pile up. */
    public static void playsMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** A device with Google's TTS engine installed (its package and TTS service). */
    public static void installGoogleTts(Context context) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        PackageInfo tts = new PackageInfo();
        tts.packageName = "com.google.android.tts";
        tts.applicationInfo = new ApplicationInfo();
        tts.applicationInfo.packageName = tts.packageName;
        packages.installPackage(tts);
        ComponentName service = new ComponentName("com.google.android.tts", "com.google.android.tts.service.GoogleTTSService");
        packages.addServiceIfNotPresent(service);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForService(service, filter);
    }

    private static boolean input(Activity activity, String tap) {
        Dialog dialog = shownDialog(activity);
        PopupWindow popup = shownPopup(activity);
        if (tap.equals("back")) {
            if (popup != null) popup.dismiss();
            else if (dialog != null) dialog.onBackPressed();
            else activity.onBackPressed();
            return true;
        }
        String[] parts = tap.split("=", 2);
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        // the frame that lays out what the looper last ran comes before the finger lands, as the user sees it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // a shown menu or dialog takes the taps, as on a phone
        View root = popup != null ? popup.getContentView().getRootView()
                : (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView();
        View view = settled(root) ? find(root, id, parts[0]) : null;
        if (view == null) return false;
        if (parts.length == 2) ((TextView) view).setText(parts[1]);
        else {
            // a touch at the view's centre, as a finger would give: it reaches whatever lies on top there
            float[] at = centre(view);
            long now = SystemClock.uptimeMillis();
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
            // the click runs at once, before an answer that arrives meanwhile can redraw the list under the finger
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    /**
     * The view on screen (its centre visible) with this id or, for a word that is no id, showing this word (a tab's
     * title, a list row): one whose whole text is the word before one that only contains it.
     */
    private static View find(View root, int id, String word) {
        ArrayList<View> found = new ArrayList<>();
        if (id == 0) root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        else withId(root, id, found);
        View view = null;
        Rect visible = new Rect();
        for (View each : found) {
            float[] centre = centre(each);
            if (!each.isShown() || !each.getGlobalVisibleRect(visible) || !visible.contains((int) centre[0], (int) centre[1])) continue;
            if (id != 0 || each instanceof TextView && ((TextView) each).getText().toString().trim().equalsIgnoreCase(word)) return each;
            if (view == null) view = each;
        }
        return view;
    }

    /** Whether the lists on screen stand still, as a user waits for before a tap: none moving or about to change. */
    private static boolean settled(View view) {
        if (!view.isShown()) return true;
        if (view instanceof RecyclerView && (((RecyclerView) view).isAnimating() || ((RecyclerView) view).hasPendingAdapterUpdates())) return false;
        if (!(view instanceof ViewGroup)) return true;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (!settled(((ViewGroup) view).getChildAt(i))) return false;
        return true;
    }

    private static void withId(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (!(view instanceof ViewGroup)) return;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withId(((ViewGroup) view).getChildAt(i), id, found);
    }

    /** The dialog the app shows over this activity (one shown over a screen under it is not on screen), or null. */
    private static Dialog shownDialog(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && of(shown.get(i).getContext(), activity)) return shown.get(i);
        }
        return null;
    }

    /** The popup window (a menu) the app shows over this activity, or null. */
    private static PopupWindow shownPopup(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && of(popup.getContentView().getContext(), activity) ? popup : null;
    }

    private static boolean of(Context context, Activity activity) {
        while (context != activity && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context == activity;
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static void idle(long millis) throws InterruptedException {
        // the app's own threads (network, database) run in real time, as on a device
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void save(Activity activity) throws Exception {
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        Dialog dialog = shownDialog(activity);
        PopupWindow popup = shownPopup(activity);
        draw(activity.getWindow().getDecorView(), file);
        if (dialog != null) draw(dialog.getWindow().getDecorView(), new File(file.getPath().replace(".png", "-dialog.png")));
        if (popup != null) draw(popup.getContentView().getRootView(), new File(file.getPath().replace(".png", "-menu.png")));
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
