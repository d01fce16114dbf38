package ru.quarolor.app.dating.tasks;

import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small string, number and thread helpers shared by the app.
 */
public class Utils {

    /**
     * Every part is optional, so "P" alone matches; the length check below rejects it.
     */
    private static final Pattern ISO8601_PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    public static boolean isEmptyString(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String notNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The value unless it is null or empty, else the fallback.
     */
    public static String notEmpty(String value, String fallback) {
        return isEmptyString(value) ? fallback : value;
    }

    /**
     * Handlers built on it run on the UI thread.
     */
    public static Looper getLooper() {
        return Looper.getMainLooper();
    }

    /**
     * Null, blank or non-numeric text gives defaultValue; spaces around the number are allowed.
     */
    public static int intValue(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long longValue(String s, long defaultValue) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * "79991234567" gives "+7 (999) 123-45-67"; any other form is returned as it is.
     */
    public static String formatPhone(String msisdn) {
        String s = notNull(msisdn);
        if (!s.matches("7\\d{10}")) {
            return s;
        }
        // The 11 digits are split as country code, 3, 3, 2, 2.
        return "+7 (" + s.substring(1, 4) + ") " + s.substring(4, 7) + "-" + s.substring(7, 9) + "-" + s.substring(9);
    }

    /**
     * Length in days of an ISO 8601 period of years, months, weeks and days ("P3D", "P1W",
     * "P1M", "P1Y"), counting a month as 30 days and a year as 365; 0 for other forms.
     */
    public static int iso8601_DurationInDays(String period) {
        Matcher m = ISO8601_PERIOD.matcher(notNull(period));
        if (!m.matches() || period.length() < 3) {
            return 0;
        }
        // Example: "P1Y2M3D" gives 365 + 60 + 3 = 428.
        int[] daysPerUnit = {365, 30, 7, 1};
        int days = 0;
        for (int i = 0; i < daysPerUnit.length; i++) {
            if (m.group(i + 1) != null) {
                days += Integer.parseInt(m.group(i + 1)) * daysPerUnit[i];
            }
        }
        return days;
    }
}
