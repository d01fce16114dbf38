package ru.quarolor.app.dating.tasks;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.quarolor.app.dating.R;

/**
 * Dates of chat messages and birthdays, in the device's time zone.
 */
public class TimeUtils {

    /**
     * Local midnight of the day the moment falls on.
     */
    public static long truncDate(long millis) {
        // Uses the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String formatChatTime(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * Day label over the messages of one day: "Сегодня", "Вчера" or the date.
     */
    public static String formatChatDate(Context context, long millis) {
        long daysAgo = daysAgo(millis);
        if (daysAgo == 0) return context.getString(R.string.time_today);
        if (daysAgo == 1) return context.getString(R.string.time_yesterday);
        return format("d MMMM yyyy", millis);
    }

    /**
     * Time of a chat's last message in the chat list: the time today, "Вчера", else the date;
     * empty when there is none (0).
     */
    public static String formatMessageDate(Context context, long millis) {
        // A zero or negative time means the chat has no last message.
        if (millis <= 0) return "";
        long daysAgo = daysAgo(millis);
        if (daysAgo == 0) return formatChatTime(millis);
        if (daysAgo == 1) return context.getString(R.string.time_yesterday);
        return format("dd.MM.yy", millis);
    }

    private static long daysAgo(long millis) {
        // Rounding absorbs daylight-saving days of 23 or 25 hours: a 23-hour gap gives 0.958,
        // which rounds to 1. A future time gives a negative count and shows the date.
        return Math.round((truncDate(System.currentTimeMillis()) - truncDate(millis)) / 86_400_000.0);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A birthday as the profile keeps it: "yyyy-MM-dd" in JSON, "dd/MM/yyyy" on screen; month
     * 0-11 as in {@link Calendar#MONTH}. Users are 18 to 100 years old.
     */
    public static class BirthDay {
        private static final String JSON_FORMAT = "yyyy-MM-dd";
        private static final String UI_FORMAT = "dd/MM/yyyy";
        private static final int MIN_AGE = 18;
        private static final int MAX_AGE = 100;

        private final int year, month, dayOfMonth;

        public BirthDay(int year, int month, int dayOfMonth) {
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        /**
         * Null for null or a text that is not a date in that form.
         */
        public static BirthDay fromJSONFormat(String s) {
            return parse(JSON_FORMAT, s);
        }

        public static BirthDay fromUIFormat(String s) {
            return parse(UI_FORMAT, s);
        }

        private static BirthDay parse(String pattern, String s) {
            if (s == null) return null;
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects dates that do not exist, such as day 31 of a 30-day month,
            // instead of rolling them over.
            f.setLenient(false);
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(f.parse(s.trim()));
                return new BirthDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * The latest birthday allowed: the end of this day MIN_AGE years ago.
         */
        public static Calendar maxBirthdayCalendar() {
            Calendar c = Calendar.getInstance();
            // On a leap day, moving back 18 years lands on the 28th of February.
            c.add(Calendar.YEAR, -MIN_AGE);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            c.set(Calendar.MILLISECOND, 999);
            return c;
        }

        public static int minYearOfBirthdayCalendar() {
            return Calendar.getInstance().get(Calendar.YEAR) - MAX_AGE;
        }

        public Calendar calendar() {
            Calendar c = Calendar.getInstance();
            // Clearing first zeroes the time fields, so two birthdays on the same day give equal
            // calendars.
            c.clear();
            c.set(year, month, dayOfMonth);
            return c;
        }

        public int age() {
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH);
            // The age goes up only on the birthday itself: one day before the birthday in the same
            // month, the age is one less.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < dayOfMonth)) {
                age--;
            }
            return age;
        }

        public String inJSONFormat() {
            return new SimpleDateFormat(JSON_FORMAT, Locale.US).format(calendar().getTime());
        }

        public String inUIFormat() {
            return new SimpleDateFormat(UI_FORMAT, Locale.US).format(calendar().getTime());
        }
    }
}
