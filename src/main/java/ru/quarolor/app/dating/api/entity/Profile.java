/*
 * Defines the read interface shared by displayed profiles and builds display text on it in default
 * methods. These give a name that falls back from the nickname to a gendered stranger label, the
 * name with age, a location line with optional distance, and an online or last-seen phrase.
 * Implementations supply the raw getters; blacklist state defaults to unknown and distance to
 * zero.
 */
package ru.quarolor.app.dating.api.entity;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.MainApplication;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.text.QuantityString;

public interface Profile {
    int getAge();
    String getBirthday();
    int getCategoryId();
    int getChildren();
    int getFamilyStatus();
    int getUserId();
    String getIdStr();
    String getInfo();
    String getInterlocutorSex();
    long getLastActivityDt();
    String getName();
    ArrayList<Photo> getPhotos();
    String getRegion();
    String getSex();
    int getSmoking();
    String getZodiac();
    List<Integer> hobbies();
    default Boolean isBlacklisted() {
        return null; // by default unknown, null
    }
    boolean isOnline();
    /**
     * Наиболее подходящее имя пользователя в плане отображения, которое только возможно,
     * т.к. ник может быть пустым (поэтому нет гарантии `nonNull(result)`.
     */
    default String nameNotEmpty(final Context ctx) {
        // The feedback admin account is always shown by its id string, ahead of any name.
        if (isFeedbackAdmin()) return getIdStr();
        if (!Utils.isEmptyString(getName())) return getName();
        return ctx.getString(isMale() ? R.string.stranger_male : R.string.stranger_female);
    }
    /**
     * Наиболее подходящее имя пользователя в плане отображения, которое только возможно,
     * т.к. ник может быть пустым (поэтому нет гарантии `nonNull(result)`.
     */
    default String nameWithAge(final Context ctx) {
        String name = nameNotEmpty(ctx);
        if (getAge() > 0 && !isFeedbackAdmin()) name += ", " + getAge();
        return name;
    }
    default String getNameForPush() {
        if (Utils.isEmptyString(getName())) return getIdStr();
        // Unlike nameWithAge, an empty name falls back to the id string rather than a stranger
        // label.
        return getAge() > 0 && !isFeedbackAdmin() ? getName() + ", " + getAge() : getName();
    }

    /**
     * Получить расстояние до собеседника.
     *
     * @return расстояние в метрах, 0 - невозможно получить расстояние
     */
    default long distance() {
        return 0;
    }

    default String getLocationDescr(final Context ctx, boolean showDistance) {
        // The distance part is appended only when it is requested and distance() is positive, so
        // implementations that keep the default zero show the region alone.
        return getRegion() + (showDistance && distance() > 0 ? ",\\n" + distanceFormatted(ctx) : "");
    }

    default String distanceFormatted(final Context ctx) {
        return ctx.getString(R.string.form_location_distance,
                new DecimalFormat("0.#").format(Math.round(distance() / 100.0) / 10.0));
    }

    default String getOnlineStatus(Context ctx) {
        if (isOnline()) return ctx.getString(R.string.title_online);
        long now = System.currentTimeMillis();
        // Elapsed milliseconds are cut to whole seconds, hours, days and weeks by integer
        // division. Ten days ago gives 240 hours, 10 days and 1 week, so the one-week branch wins
        // over the day count.
        int secondsAgo = ((int) ((now - getLastActivityDt()) / 1000L));
        int hoursAgo = secondsAgo / 3600;
        int daysAgo = hoursAgo / 24;
        int weeksAgo = daysAgo / 7;
        String t;
        // Three weeks or more, that is 21 days and up, get one fixed phrase; anything under an
        // hour gets another.
        if (weeksAgo > 2) t = "более 2 недель";
        else if (weeksAgo == 2) t = "2 недели";
        else if (weeksAgo == 1) t = "1 неделю";
        else if (daysAgo > 0) t = new QuantityString(ctx.getResources(), R.array.plurals_days).format(daysAgo, daysAgo);
        else if (hoursAgo > 0) t = new QuantityString(ctx.getResources(), R.array.plurals_hours).format(hoursAgo, hoursAgo);
        else t = "меньше часа";
        return ctx.getString(isMale() ? R.string.title_last_activity : R.string.title_last_activity_female, t);
    }

    default boolean isMale() {
        return "M".equals(getSex());
    }

    default boolean isFeedbackAdmin() {
        return getUserId() == MainApplication.FEEDBACK_USER_ID;
    }

    default String mainPhotoUrl() {
        return getPhotos() != null && getPhotos().size() > 0 ? getPhotos().get(0).url() : null;
    }
}
