/*
 * Represents the signed-in user's own profile, read through the Profile getters plus account flags
 * for subscriptions, see-only mode and blocking. Since this is the current user, getLastActivityDt
 * reports the present time and isOnline reports true, so the shared Profile display logic shows
 * the profile as online. The static helpers decide whether a profile change must restart search.
 * profileCanSearch guards against null, and resetSearchOnProfileChange first compares whether
 * search is possible before and after, then compares the search parameters field by field. check
 * passes photo presence on to the two-argument check.
 */
package ru.quarolor.app.dating.api.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.api.ApiError;

public class OwnProfile implements Profile, CheckableProfileData {

    private int age, id, region_id, smoking, children, familyStatus, group_id, search_age_min, search_age_max;
    private String region, sex, interlocutor_sex, info, phone_number, birthday, zodiac, name, seeonly_msg, id_str;
    private int category_id;
    private ArrayList<Photo> photos;
    private List<Integer> hobbies;
    /**
     * No method in this class assigns any field; they are only read through accessors and
     * toString.
     */
    private boolean is_subscribed, is_subscribed_vip, only_my_region, is_seeonly, is_blocked, blocked_should_delete;
    private long blocked_until;

    // Profile interface
    @Override
    public int getAge() {
        return age;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public int getCategoryId() {
        return category_id;
    }

    @Override
    public int getChildren() {
        return children;
    }

    @Override
    public int getFamilyStatus() {
        return familyStatus;
    }

    @Override
    public int getUserId() {
        return id;
    }

    public String getIdStr() { return id_str; }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getInterlocutorSex() {
        return interlocutor_sex;
    }

    @Override
    public long getLastActivityDt() {
        // Returning the current clock makes any elapsed time computed from this value come out as
        // zero.
        return System.currentTimeMillis(); // auth user
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public int regionId() {
        return region_id;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public int getSmoking() {
        return smoking;
    }

    @Override
    public List<Integer> hobbies() { return hobbies; }

    public int searchAgeMin() {
        return search_age_min;
    }

    public int searchAgeMax() {
        return search_age_max;
    }

    @Override
    public String getZodiac() {
        return zodiac;
    }

    @Override
    public boolean isOnline() {
        return true; // auth user
    }

    public boolean isSubscribed() {
        return is_subscribed;
    }

    public boolean isSubscribedVip() {
        return is_subscribed_vip;
    }

    public boolean isOnlyMyRegion() {
        return only_my_region;
    }

    public boolean seeOnly() {
        return is_seeonly;
    }

    public String seeOnlyMsg() {
        return seeonly_msg;
    }

    /**
     * The blocked state is exposed under lock names: isLocked, lockedShouldDelete and
     * lockedUntilDate read is_blocked, blocked_should_delete and blocked_until.
     */
    public boolean isLocked() {
        return is_blocked;
    }

    public boolean lockedShouldDelete() {
        return blocked_should_delete;
    }

    public long lockedUntilDate() {
        return blocked_until;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    @Override
    public String toString() {
        return "OwnProfile{" +
                "age=" + age +
                ", id=" + id +
                ", id_str='" + id_str + '\'' +
                ", region_id=" + region_id +
                ", region='" + region + '\'' +
                ", sex='" + sex + '\'' +
                ", interlocutor_sex='" + interlocutor_sex + '\'' +
                ", info='" + info + '\'' +
                ", photos=" + photos +
                ", category_id=" + category_id +
                ", phone_number='" + phone_number + '\'' +
                ", group_id=" + group_id +
                ", is_subscribed=" + is_subscribed +
                ", is_subscribed_vip=" + is_subscribed_vip +
                ", only_my_region=" + only_my_region +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", zodiac='" + zodiac + '\'' +
                ", familyStatus=" + familyStatus +
                ", children=" + children +
                ", smoking=" + smoking +
                ", hobbies=" + hobbies +
                ", search_age_min=" + search_age_min +
                ", search_age_max=" + search_age_max +
                ", is_seeonly=" + is_seeonly +
                ", seeonly_msg='" + seeonly_msg + '\'' +
                ", is_blocked=" + is_blocked +
                ", blocked_should_delete=" + blocked_should_delete +
                ", blocked_until=" + blocked_until +
                ", search_age_min=" + search_age_min +
                ", search_age_max=" + search_age_max +
                '}';
    }

    public DatingUserGroup userGroup() { return DatingUserGroup.byId(group_id); }

    /**
     * Обёртка для проверки анкеты на возможность поиска. Для null анкеты возвращает false.
     *
     * @param profile анкета
     * @return результат проверки
     */
    public static boolean profileCanSearch(OwnProfile profile) {
        return profile != null && profile.canSearch();
    }

    /**
     * Обёртка для проверки на необходимость перезапустить поиск с новыми параметрами анкеты.
     * Если у одной из анкет нет ПАРАМЕТРОВ поиска, то сбрасываем поиск.
     * Если обе анкеты допускают поиск,
     * то сбрасываем поиск, когда у них разные параметры.
     *
     * @param before Анкета до изменений
     * @param after Анкета после изменений
     * @return результат проверки
     */
    public static boolean resetSearchOnProfileChange(OwnProfile before,
                                                     OwnProfile after) {
        // Worked cases: before null and after non-null gives false != true, so search resets. Both
        // null gives false on both sides and fails the null guard, so there is no reset. Both
        // non-null with equal canSearch falls through to the field comparison.
        return profileCanSearch(before) != profileCanSearch(after)
                || (before != null && after != null
                && before.resetSearchOnProfileChange(after));

    }

    /**
     * Определяет, что с анкетой возможен поиск, а без анкеты - нет.
     * Возможно переопределение в наследниках для расширения проверки. Например, если поиск
     * невозможен при определённых условиях.
     *
     * @return результат проверки
     */
    public boolean canSearch() {
        // In this version any non-null profile can search, so for two plain OwnProfile objects the
        // first term of the static check is false and only the field comparison decides.
        return true;
    }

    /**
     * Изменение любого параметра поиска на другие, которых нет у текущей анкеты.
     *
     * @param after Анкета с новыми данными
     * @return результат сравнения
     */
    private boolean resetSearchOnProfileChange(OwnProfile after) {
        // A difference in own sex, wanted sex, category, age, region-only flag, region or either
        // search age bound triggers a reset; name, info, photos, hobbies and the other display
        // fields do not. sex and interlocutor_sex on this profile are dereferenced directly, so
        // they must be non-null here.
        return !sex.equals(after.sex)
                || !interlocutor_sex.equals(after.interlocutor_sex)
                || category_id != after.category_id
                || age != after.age
                || only_my_region != after.only_my_region
                || region_id != after.region_id
                || search_age_min != after.search_age_min
                || search_age_max != after.search_age_max;
    }

    public ApiError check(Context context) {
        // A null or empty photo list passes false; a list with at least one photo passes true.
        return check(context, photos != null && photos.size() > 0);
    }
}
