/*
 * Date and duration helpers: comparing calendar days, parsing HH:mm strings and yyyyMMdd ints,
 * shifting dates, and producing duration and date-range labels. Most helpers reuse static
 * SimpleDateFormat instances built once at class load, while a few build a fresh formatter on each
 * call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppDateUtils {
    /**
     * toYear replaces this field's pattern, so after that call it no longer formats "dd-MM
     * HH:mm".
     */
    public static SimpleDateFormat dayMinuteFormat = new SimpleDateFormat("dd-MM HH:mm", Locale.getDefault());
    public static SimpleDateFormat isoDateFormat;
    public static SimpleDateFormat compactDateFormat;
    public static SimpleDateFormat yearMonthFormat;
    public static SimpleDateFormat monthYearFormat;
    public static SimpleDateFormat englishDateFormat;
    public static SimpleDateFormat slashDateFormat;

    static {
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        yearMonthFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        monthYearFormat = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
        englishDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    }

    /**
     * Formats both instants as yyyy-MM-dd in the default time zone and compares the strings. So
     * 23:59 and 00:01 of the next day count as different days, although they are two minutes
     * apart.
     */
    public static boolean isSameDay(long millisA, long millisB) {
        Date date = new Date();
        date.setTime(millisB);
        String day = isoDateFormat.format(date);

        Date date2 = new Date();
        date2.setTime(millisA);
        String day2 = isoDateFormat.format(date2);
        return TextUtils.equals(day, day2);

    }

    public static Pair<Integer, Integer> parseHourMinute(String hourMinute) {
        // Needs exactly two digits on each side of the colon, so "9:30" and "09:3" fall back to
        // (0, 0). "25:99" passes and yields (25, 99), because no range check follows. A null
        // argument throws NullPointerException.
        if (hourMinute.matches("\\d\\d:\\d\\d")) {
            int idx = hourMinute.indexOf(":");
            int hour = Integer.parseInt(hourMinute.substring(0, idx));
            int minute = Integer.parseInt(hourMinute.substring(idx + 1));
            return new Pair<>(hour, minute);
        }
        return new Pair<>(0, 0);
    }

    public static Date parseDateInt(int dateInt) {
        // No locale is given, so the default one applies. A value that fails to parse is logged,
        // and null is returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        Date date = null;
        try {
            date = dateFormat.parse(String.valueOf(dateInt));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatMonthDayYear(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        return formatter.format(new Date(date));
    }

    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar carries overflow into the month and year, and a negative count moves backwards.
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    public static double millisToHours(double millis) {
        // For example, 5,400,000 ms gives 1.5 hours.
        return millis / 1000d / 60d / 60d;
    }

    /**
     * Trace: 3,725,000 ms is 3,725 s, which gives days 0, hours 1, minutes (3,725 - 3,600) / 60 =
     * 2 and seconds 5, so the result is "1h2m". 90,000,000 ms gives days 1 and hours 25 % 24 = 1,
     * so "1d1h". Negative input leaves every part at or below zero and reaches the "0s" branch.
     */
    public static String formatDuration(long millis) {
        StringBuilder sb = new StringBuilder();
        int seconds = (int) (millis / 1000);
        int days = seconds / (24 * 60 * 60);
        int hours = (seconds / (60 * 60)) % 24;
        int minutes = (seconds - (hours * 60 * 60)) / 60;
        seconds = seconds - (hours * 60 * 60) - (minutes * 60);
        if (days > 0) {
            return sb.append(days).append("d").append(hours).append("h").toString();
        } else if (hours > 0) {
            return sb.append(hours).append("h").append(minutes).append("m").toString();
        } else if (minutes > 0) {
            if (seconds == 0) {
                return StringUtils.appendUnit(sb, minutes, "m");
            } else {
                return sb.append(minutes).append("m").append(seconds).append("s").toString();
            }
        } else if (seconds > 0) {
            return StringUtils.appendUnit(sb, seconds, "s");
        } else {
            return sb.append("0s").toString();
        }
    }

    /**
     * Uses the same arithmetic as formatDuration. It differs only in passing "min" for whole
     * minutes and in returning "0" instead of "0s" for anything under one second.
     */
    public static String formatDurationShort(long millis) {
        StringBuilder sb = new StringBuilder();
        int seconds = (int) (millis / 1000);
        int days = seconds / (24 * 60 * 60);
        int hours = (seconds / (60 * 60)) % 24;
        int minutes = (seconds - (hours * 60 * 60)) / 60;
        seconds = seconds - (hours * 60 * 60) - (minutes * 60);
        if (days > 0) {
            return sb.append(days).append("d").append(hours).append("h").toString();
        } else if (hours > 0) {
            return sb.append(hours).append("h").append(minutes).append("m").toString();
        } else if (minutes > 0) {
            if (seconds == 0) {
                return StringUtils.appendUnit(sb, minutes, "min");
            } else {
                return sb.append(minutes).append("m").append(seconds).append("s").toString();
            }
        } else if (seconds > 0) {
            return StringUtils.appendUnit(sb, seconds, "s");
        } else {
            return sb.append("0").toString();
        }
    }

    public static int toDateInt(Date date) {

        // Turns the yyyyMMdd text into its numeric value, so a later day compares greater as an
        // int.
        return Integer.parseInt(compactDateFormat.format(date));
    }

    /**
     * A null end becomes now, and a null start becomes seven days before now even when end was
     * supplied, because cal still holds the current time when start is derived. The start label
     * shows only day and month; the year appears once, on the end label.
     */
    public static String formatDateRange(Date start, Date end) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        if (end == null) {
            end = cal.getTime();
        }
        if (start == null) {
            cal.add(Calendar.DAY_OF_YEAR, -7);
            start = cal.getTime();
        }
        String endFormatted = new SimpleDateFormat("dd/MM, yyyy", Locale.getDefault()).format(end);
        String startFormatted = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(start);

        return StringUtils.concat(startFormatted, " - ", endFormatted);
    }


    public static int toYear(Date date) {
        try {
            // Switches the shared formatter's pattern; dividing yyyyMM by 100 leaves the year.
            dayMinuteFormat.applyPattern("yyyyMM");
            return Integer.parseInt(dayMinuteFormat.format(date)) / 100;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return 0;

    }
}
