package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

/**
 * Small shared helpers for building strings, the current time and date, one preference write and
 * a text colour.
 */
public class StringUtils {

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Joins the parts in order. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendUnit(StringBuilder builder, int value, String unit) {
        return builder.append(value).append(unit).toString();
    }

    /** Appends the value, its closing quote, then the text that starts the next field. */
    public static void appendQuotedValue(StringBuilder builder, String value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }

    /** Adds the decoded text of each id to the list, first id first. */
    public static void addDecoded(long firstId, List<String> list, long... ids) {
        list.add(StringDecoder.decode(firstId));
        for (long id : ids) {
            list.add(StringDecoder.decode(id));
        }
    }

    /** Now, in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Today as the yyyyMMdd int of AppDateUtils.toDateInt. */
    public static int todayDate() {
        return AppDateUtils.toDateInt(new Date());
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** The value at fraction between start and end: (end - start) * fraction + base. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
