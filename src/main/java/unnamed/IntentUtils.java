/*
 * Static helpers that screens call to start system activities (image picker, share chooser, market
 * page, speech data install, cast settings), to turn durations and dates into text, to map workout
 * keys to string and banner resources, and to check connectivity. Most of the activity launchers
 * catch and print failures instead of throwing them. The only shared state is dateFormat, whose
 * pattern formatDate replaces on every call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.billing.model.BillingModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class IntentUtils {
    /**
     * Shared by every call to formatDate, which overwrites its pattern before formatting, so the
     * pattern given here only holds until the first such call.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(-227332915050841L), Locale.getDefault());

    /**
     * Queries the package manager for three decoded actions in turn and stops at the first one
     * that resolves an activity. It returns false only when all three resolve to nothing.
     */
    public static boolean isAnyAppAvailable(Context context) {
        boolean result = true;
        Intent intent = new Intent(StringDecoder.decode(-221938436127065L), null);
        List<ResolveInfo> activities = context
                .getPackageManager().queryIntentActivities(intent, 0);
        if (activities.isEmpty()) {
            intent = new Intent(StringDecoder.decode(-221779522337113L),null);
            activities = context.getPackageManager().queryIntentActivities(intent, 0);
            if (activities.isEmpty()) {
                intent = new Intent(StringDecoder.decode(-221616313579865L), null);
                activities = context.getPackageManager().queryIntentActivities(intent, 0);
                if (activities.isEmpty()) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Starts the picker with request code 111, so the result arrives in the activity's
     * onActivityResult under that code. A launch failure is printed and nothing else happens.
     */
    public static void openImagePicker(Activity activity){
        try {
            Intent photoPicker = new Intent(StringDecoder.decode(-221427335018841L));
            // Data and type are set in one call because setData and setType each clear the other.
            photoPicker.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(-221302780967257L));
            activity.startActivityForResult(photoPicker, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds by division and modulo into seconds 0–59, minutes 0–59 and hours 0–23.
     * Hours choose the branch: above 9 they are printed as is, 0 leaves them out, and 1–9 get the
     * prefix. Example: 3,725,000 ms is 3725 s, giving seconds 5, minutes 2 and hours 1, so the
     * third branch runs.
     */
    public static String formatDuration(long millisCount) {
        int seconds = (int) (millisCount / 1000) % 60;
        int minutes = (int) ((millisCount / (1000 * 60)) % 60);
        int hours = (int) ((millisCount / (1000 * 60 * 60)) % 24);
        // Minutes and seconds up to 9 get a decoded prefix; values from 10 up are printed plainly.
        String sMinute = minutes <= 9 ? StringDecoder.decode(-252973869807961L) + minutes : String.valueOf(minutes);
        String sSecond = seconds <= 9 ? StringDecoder.decode(-252965279873369L) + seconds : String.valueOf(seconds);
        if (hours > 9) {
            return StringUtils.newStringBuilder(String.valueOf(hours)).append(StringDecoder.decode(-252939510069593L)).append(sMinute).append(StringDecoder.decode(-252930920135001L)).append(sSecond).toString();
        } else {
            if (hours == 0) {
                // With zero hours only minutes and seconds are joined, so 125,000 ms gives minutes
                // 2 and seconds 5.
                return StringUtils.newStringBuilder(sMinute).append(StringDecoder.decode(-252956689938777L)).append(sSecond).toString();
            } else {
                return StringUtils.newStringBuilder(StringDecoder.decode(-252948100004185L) + hours).append(StringDecoder.decode(-252939510069593L)).append(sMinute).append(StringDecoder.decode(-252930920135001L)).append(sSecond).toString();
            }
        }
    }

    /**
     * Builds one copy of baseIntent per app that resolves the decoded probe intent and targets
     * each copy at that app's package, so the chooser lists only those apps.
     */
    public static Intent createShareChooser(Context context, Intent baseIntent, CharSequence title) {
        Stack<Intent> otherAppIntents = new Stack<Intent>();
        Intent emailIntent = new Intent(StringDecoder.decode(-269646932851033L),
                Uri.fromParts(StringDecoder.decode(-269530968734041L), StringDecoder.decode(-269492314028377L), null));
        // Only the package name of each resolving app is used; the probe intent itself is never
        // sent.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(emailIntent, 0);
        for (ResolveInfo resolveInfo : list) {
            Intent selectIntent = new Intent(baseIntent);
            selectIntent.setPackage(resolveInfo.activityInfo.packageName);
            otherAppIntents.add(selectIntent);
        }
        if (!otherAppIntents.isEmpty()) {
            // remove(0) takes the bottom of the stack, which is the first app found, as the
            // chooser's main target. With three matching apps, two are left for the extra below.
            Intent mainIntent = otherAppIntents.remove(0);
            Intent chooser = Intent.createChooser(mainIntent, title);
            // The remaining copies are passed as a Parcelable array under the decoded extra key,
            // in the order they were found.
            chooser.putExtra(StringDecoder.decode(-269423594551641L), otherAppIntents.toArray(new Parcelable[otherAppIntents.size()]));
            return chooser;
        } else {
            // When no app matches, the chooser falls back to the untargeted baseIntent.
            return Intent.createChooser(baseIntent, title);
        }
    }

    /**
     * Null or empty input returns a decoded constant and the regex is never run. Otherwise the
     * text is trimmed first, so the replacement sees no leading or trailing whitespace.
     */
    public static String cleanText(String content) {
        if (TextUtils.isEmpty(content)) {
            return StringDecoder.decode(-268302608087385L);
        } else {
            return content.trim().replaceAll(StringDecoder.decode(-268289723185497L), StringDecoder.decode(-268285428218201L));
        }
    }

    /**
     * There is no catch here, so a failure to start the activity propagates to the caller.
     */
    public static void openWebsite(Context context) {
        context.startActivity(new Intent(StringDecoder.decode(-271472293951833L), Uri.parse(StringDecoder.decode(-271347739900249L))));
    }

    public static String formatDate(long dateInMillis) {
        Date date = new Date(dateInMillis);
        // The formatter keeps the default locale it was built with, but its pattern is replaced
        // here on each call before formatting.
        dateFormat.applyPattern(StringDecoder.decode(-255082698750297L));
        return dateFormat.format(date);
    }

    /**
     * Compares the key with each decoded constant in order and returns the first matching string
     * resource. A key that matches none returns null, so callers must handle null.
     * TextUtils.equals is used, so a null key does not throw.
     */
    public static String getIntroductionTitle(Context context, String urlIntroduction) {
        if (TextUtils.equals(StringDecoder.decode(-272975532505433L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_fullbody_fat_burning_beginner);
        } else if (TextUtils.equals(StringDecoder.decode(-272825208650073L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_fullbody_sexy_bikini_body);
        } else if (TextUtils.equals(StringDecoder.decode(-272692064663897L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_fullbody_hourglass_challenge);
        } else if (TextUtils.equals(StringDecoder.decode(-274740764064089L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_fullbody_beginner);
        } else if (TextUtils.equals(StringDecoder.decode(-274607620077913L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_fullbody_intermediate);
        } else if (TextUtils.equals(StringDecoder.decode(-274457296222553L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_fullbody_advanced);
        } else if (TextUtils.equals(StringDecoder.decode(-274324152236377L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_abs_flat_belly_beginner);
        } else if (TextUtils.equals(StringDecoder.decode(-274173828381017L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_abs_11_line);
        } else if (TextUtils.equals(StringDecoder.decode(-274040684394841L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_abs_intense_core_challenge);
        } else if (TextUtils.equals(StringDecoder.decode(-273890360539481L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_abs_beginner);
        } else if (TextUtils.equals(StringDecoder.decode(-275956239808857L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_abs_intermediate);
        } else if (TextUtils.equals(StringDecoder.decode(-275805915953497L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_abs_advanced);
        } else if (TextUtils.equals(StringDecoder.decode(-275672771967321L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_butt_sweet_booty_beginner);
        } else if (TextUtils.equals(StringDecoder.decode(-275522448111961L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_butt_toned_booty);
        } else if (TextUtils.equals(StringDecoder.decode(-275389304125785L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_butt_up_size_booty);
        } else if (TextUtils.equals(StringDecoder.decode(-275238980270425L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_butt_beginner);
        } else if (TextUtils.equals(StringDecoder.decode(-275105836284249L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_butt_intermediate);
        } else if (TextUtils.equals(StringDecoder.decode(-274955512428889L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_butt_advanced);
        } else if (TextUtils.equals(StringDecoder.decode(-277021391698265L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_get_toned_lean_arms_challenge);
        } else if (TextUtils.equals(StringDecoder.decode(-276871067842905L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_get_toned_slimming_thigh);
        } else if (TextUtils.equals(StringDecoder.decode(-276737923856729L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_stretch_relax_warn_up_routine);
        } else if (TextUtils.equals(StringDecoder.decode(-276587600001369L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_stretch_relax_cool_down_stretch);
        } else if (TextUtils.equals(StringDecoder.decode(-276454456015193L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_iron_arm);
        } else if (TextUtils.equals(StringDecoder.decode(-276304132159833L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_slimming_leg);
        } else if (TextUtils.equals(StringDecoder.decode(-276170988173657L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_15m_morning);
        } else if (TextUtils.equals(StringDecoder.decode(-276020664318297L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_10m_cardio);
        } else if (TextUtils.equals(StringDecoder.decode(-278086543587673L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_30m_cardio);
        } else if (TextUtils.equals(StringDecoder.decode(-277936219732313L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_15m_burning_hiit);
        } else if (TextUtils.equals(StringDecoder.decode(-277803075746137L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_morning_yoga);
        } else if (TextUtils.equals(StringDecoder.decode(-277652751890777L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_better_sleep_yoga);
        } else if (TextUtils.equals(StringDecoder.decode(-277519607904601L), urlIntroduction)) {
            return context.getResources().getString(R.string.introduction_plan_3m_office);
        } else {
            return null;
        }
    }

    /**
     * Has the same chain shape as getIntroductionTitle but returns a drawable id. An unmatched key
     * falls back to banner_discover_toned_arm, the banner one of the listed keys also maps to, so
     * a miss cannot be told apart from that key.
     */
    public static int getBannerResId(String urlIntroduction) {
        if (TextUtils.equals(StringDecoder.decode(-277369284049241L), urlIntroduction)) {
            return R.drawable.banner_body_fat_burning_beginner;
        } else if (TextUtils.equals(StringDecoder.decode(-277236140063065L), urlIntroduction)) {
            return R.drawable.banner_sexy_bikini_boody;
        } else if (TextUtils.equals(StringDecoder.decode(-277085816207705L), urlIntroduction)) {
            return R.drawable.banner_hourglass_challenge;
        } else if (TextUtils.equals(StringDecoder.decode(-279151695477081L), urlIntroduction)) {
            return R.drawable.banner_fullbody_beginner;
        } else if (TextUtils.equals(StringDecoder.decode(-279001371621721L), urlIntroduction)) {
            return R.drawable.banner_fullbody_intermediate;
        } else if (TextUtils.equals(StringDecoder.decode(-278868227635545L), urlIntroduction)) {
            return R.drawable.banner_fullbody_advanced;
        } else if (TextUtils.equals(StringDecoder.decode(-278717903780185L), urlIntroduction)) {
            return R.drawable.banner_flat_belly_beginner;
        } else if (TextUtils.equals(StringDecoder.decode(-278584759794009L), urlIntroduction)) {
            return R.drawable.banner_abs_11_line;
        } else if (TextUtils.equals(StringDecoder.decode(-278434435938649L), urlIntroduction)) {
            return R.drawable.banner_intense_core_challenge;
        } else if (TextUtils.equals(StringDecoder.decode(-278301291952473L), urlIntroduction)) {
            return R.drawable.banner_abs_beginner;
        } else if (TextUtils.equals(StringDecoder.decode(-280349991352665L), urlIntroduction)) {
            return R.drawable.banner_abs_intermediate;
        } else if (TextUtils.equals(StringDecoder.decode(-280216847366489L), urlIntroduction)) {
            return R.drawable.banner_abs_advanced;
        } else if (TextUtils.equals(StringDecoder.decode(-280066523511129L), urlIntroduction)) {
            return R.drawable.banner_sweet_booty_beginner;
        } else if (TextUtils.equals(StringDecoder.decode(-279933379524953L), urlIntroduction)) {
            return R.drawable.banner_toned_booty;
        } else if (TextUtils.equals(StringDecoder.decode(-279783055669593L), urlIntroduction)) {
            return R.drawable.banner_up_size_booty;
        } else if (TextUtils.equals(StringDecoder.decode(-279649911683417L), urlIntroduction)) {
            return R.drawable.banner_butt_beginner;
        } else if (TextUtils.equals(StringDecoder.decode(-279499587828057L), urlIntroduction)) {
            return R.drawable.banner_butt_intermediate;
        } else if (TextUtils.equals(StringDecoder.decode(-279366443841881L), urlIntroduction)) {
            return R.drawable.banner_butt_advance;
        } else if (TextUtils.equals(StringDecoder.decode(-281415143242073L), urlIntroduction)) {
            return R.drawable.banner_lean_arms_challenge;
        } else if (TextUtils.equals(StringDecoder.decode(-281281999255897L), urlIntroduction)) {
            return R.drawable.banner_slimming_thigh;
        } else if (TextUtils.equals(StringDecoder.decode(-281131675400537L), urlIntroduction)) {
            return R.drawable.banner_warm_up_routine;
        } else if (TextUtils.equals(StringDecoder.decode(-280998531414361L), urlIntroduction)) {
            return R.drawable.banner_cool_down_stretch;
        } else if (TextUtils.equals(StringDecoder.decode(-280848207559001L), urlIntroduction)) {
            return R.drawable.banner_discover_toned_arm;
        } else if (TextUtils.equals(StringDecoder.decode(-280715063572825L), urlIntroduction)) {
            return R.drawable.banner_discover_slimming_leg;
        } else if (TextUtils.equals(StringDecoder.decode(-280564739717465L), urlIntroduction)) {
            return R.drawable.banner_discover_15m_morning_workout;
        } else if (TextUtils.equals(StringDecoder.decode(-280431595731289L), urlIntroduction)) {
            return R.drawable.banner_discover_10m_cardio;
        } else if (TextUtils.equals(StringDecoder.decode(-264888109087065L), urlIntroduction)) {
            return R.drawable.banner_discover_30m_cardio;
        } else if (TextUtils.equals(StringDecoder.decode(-264754965100889L), urlIntroduction)) {
            return R.drawable.banner_discover_15m_hiit;
        } else if (TextUtils.equals(StringDecoder.decode(-264604641245529L), urlIntroduction)) {
            return R.drawable.banner_discover_morning_yoga;
        } else if (TextUtils.equals(StringDecoder.decode(-264471497259353L), urlIntroduction)) {
            return R.drawable.banner_discover_better_sleep_yoga;
        } else if (TextUtils.equals(StringDecoder.decode(-264321173403993L), urlIntroduction)) {
            return R.drawable.banner_discover_3m_office;
        } else {
            return R.drawable.banner_discover_toned_arm;
        }
    }

    /**
     * Returns a new mutable list of eleven decoded strings in fixed order on each call, so callers
     * may change it without affecting later calls.
     */
    public static List<String> getPresetList() {
        List<String> listPresets = new ArrayList<>();
        listPresets.add(StringDecoder.decode(-221268421228889L));
        listPresets.add(StringDecoder.decode(-221135277242713L));
        listPresets.add(StringDecoder.decode(-223183976642905L));
        listPresets.add(StringDecoder.decode(-223050832656729L));
        listPresets.add(StringDecoder.decode(-222900508801369L));
        listPresets.add(StringDecoder.decode(-222767364815193L));
        listPresets.add(StringDecoder.decode(-222617040959833L));
        listPresets.add(StringDecoder.decode(-222483896973657L));
        listPresets.add(StringDecoder.decode(-222333573118297L));
        listPresets.add(StringDecoder.decode(-222200429132121L));
        listPresets.add(StringDecoder.decode(-224249128532313L));
        return listPresets;
    }

    /**
     * The four review strings are read from resources on each call and keep their numbered order.
     */
    public static List<String> getReviewTexts(Context context) {
        List<String> items = new ArrayList<>();
        items.add(context.getString(R.string.recommend_review_1));
        items.add(context.getString(R.string.recommend_review_2));
        items.add(context.getString(R.string.recommend_review_3));
        items.add(context.getString(R.string.recommend_review_4));
        return items;
    }

    /**
     * Levels 1 to 4 map to decoded labels; any other value, including 0, returns null.
     */
    public static String getLevelLabel(int level) {
        switch (level) {
            case 1:
                return StringDecoder.decode(-273267590281561L);

            case 2:
                return StringDecoder.decode(-273220345641305L);

            case 3:
                return StringDecoder.decode(-273185985902937L);

            case 4:
                return StringDecoder.decode(-273082906687833L);
        }
        return null;
    }

    /**
     * Only 1 and 2 have labels; other values return null.
     */
    public static String getFrequencyLabel(Context context, int frequency) {
        switch (frequency) {
            case 1:
                return context.getString(R.string.day_per_week);

            case 2:
                return context.getString(R.string.all_daily);
        }
         return null;
    }

    /**
     * Returns a pair of a location code and a flag. The first four decoded values give 3, 4, 6 and
     * 7 with the flag false. Any other value gives 1, and the flag is true only for a fifth
     * decoded value on API 28 or later, so that value on API 27 yields (1, false).
     */
    public static Pair<Integer, Boolean> mapSetting(String videoFormat) {
        // Every branch below assigns location, so this starting value is never returned unchanged.
        int location = 3;
        boolean useHLS = false;
        // equals is called on videoFormat itself, so a null format throws a NullPointerException
        // here.
        if (videoFormat.equals(StringDecoder.decode(-222058695211353L))) {
            location = 3;
        } else if (videoFormat.equals(StringDecoder.decode(-222045810309465L))) {
            location = 4;
        } else if (videoFormat.equals(StringDecoder.decode(-222015745538393L))) {
            location = 6;
        } else if (videoFormat.equals(StringDecoder.decode(-221994270701913L))) {
            location = 7;
        } else {
            if (TextUtils.equals(videoFormat, StringDecoder.decode(-221977090832729L)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                useHLS = true;
            }
            location = 1;
        }
        return new Pair<>(location, useHLS);
    }


    /**
     * A null context or a missing manager returns false straight away.
     */
    public static boolean isOnline(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(-270475861539161L));
        if (cm == null) return false;

        // Below Q the older NetworkInfo path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only cellular, Wi-Fi or Ethernet transport counts as online. An active network with
            // none of these falls through to the final false.
            NetworkCapabilities actNw = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (actNw == null) return false;
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true;
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true;
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true;
        } else {
            try {
                // An exception from the legacy call is printed and ends at the same false result.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                return ni != null && ni.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Makes the same transport and connection checks as isOnline, but shows a short network error
     * toast whenever the result is false. Exceptions on the legacy path are dropped without
     * printing.
     */
    public static boolean checkNetworkOrToast(Context context) {
        boolean b = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(-221474579659097L));
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            b = true;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            b = true;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            b = true;
                        }
                    }
                } else {
                    try {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected()) {
                            b = true;
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        // A null context skips the toast, so the method only returns false and shows no UI.
        if (!b && context != null) {
            Toast.makeText(context, context.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
        }
        return b;
    }

    /**
     * True when the alias equals any of eleven decoded constants; TextUtils.equals keeps a null
     * alias from throwing.
     */
    public static boolean isKnownGroup(String alias) {
        return TextUtils.equals(StringDecoder.decode(-255026864175449L), alias)
                || TextUtils.equals(StringDecoder.decode(-254893720189273L), alias)
                || TextUtils.equals(StringDecoder.decode(-254743396333913L), alias)
                || TextUtils.equals(StringDecoder.decode(-254610252347737L), alias)
                || TextUtils.equals(StringDecoder.decode(-254459928492377L), alias)
                || TextUtils.equals(StringDecoder.decode(-254326784506201L), alias)
                || TextUtils.equals(StringDecoder.decode(-254176460650841L), alias)
                || TextUtils.equals(StringDecoder.decode(-254043316664665L), alias)
                || TextUtils.equals(StringDecoder.decode(-273684202109273L), alias)
                || TextUtils.equals(StringDecoder.decode(-273551058123097L), alias)
                || TextUtils.equals(StringDecoder.decode(-273400734267737L), alias);

    }

    /**
     * Relies on getPackageInfo throwing NameNotFoundException for a package that is not installed.
     * Any other exception is not caught and reaches the caller.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null or empty name returns before any intent is built.
     */
    public static void openMarketPage(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            Intent intent = new Intent(StringDecoder.decode(-270411437029721L));

            // The package name is appended to a decoded URI prefix without any encoding.
            intent.setData(Uri.parse(StringDecoder.decode(-270304062847321L) + packageName));

            // The new-task flag lets this start from a context that is not an activity, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system screen that installs text-to-speech data. Failures to start are printed and
     * swallowed.
     */
    public static void installTTSEngine(Context context) {
        try {
            Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            // The new-task flag is set for the same reason as in openMarketPage, since the context
            // need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries three decoded actions in order and moves to the next only when starting the previous
     * one throws. The toast saying the device lacks cast support appears only after all three
     * fail.
     */
    public static void openCastSettings(Context context) {

        try {
            context.startActivity(new Intent(StringDecoder.decode(-220323528423769L)));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                context.startActivity(new Intent(StringDecoder.decode(-220164614633817L)));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    context.startActivity(new Intent(StringDecoder.decode(-220001405876569L)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, R.string.not_device_support_cast, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A missing billing model counts as not subscribed, as does a typeSubs of 0; any other
     * typeSubs value returns false.
     */
    public static boolean isNotSubscribed(Context context) {
        BillingModel billingModel = AppDataManager.getInstance(context).getBillingModel();
        return billingModel == null || billingModel.typeSubs == 0;
    }

    /**
     * Null or empty input returns a decoded constant. Otherwise the text is trimmed and split with
     * a decoded regex, each non-blank piece is trimmed and given an upper-case first character,
     * and the pieces are joined with single spaces. For pieces "ab" and "cd" the result is "Ab
     * Cd".
     */
    public static String capitalizeWords(String sentence) {
        if (TextUtils.isEmpty(sentence)) return StringDecoder.decode(-264188029417817L);
        String[] strArray = sentence.trim().split(StringDecoder.decode(-264153669679449L));
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < strArray.length; i++) {
            if (strArray[i].trim().length() > 0 && !TextUtils.isEmpty(strArray[i]) && !TextUtils.isEmpty(strArray[i].trim())) {
                // Only the first character changes case and the rest of the piece keeps its own
                // case, so "aBC" becomes "ABC".
                String ch = Character.toUpperCase(strArray[i].trim().charAt(0)) + "";
                String word = ch + strArray[i].trim().substring(1);
                stringBuilder.append(word);
                if (i < strArray.length - 1) {
                    stringBuilder.append(' ');
                }
            }
        }
        return stringBuilder.toString();
    }
}
