/*
 * Holds editable profile fields with getters and setters and detects whether two snapshots differ.
 * notEquals compares every field and treats a null argument as different, using null-aware string
 * and list helpers. Lists are compared by membership, ignoring order and repeats.
 * ProfileRegistrationData extends this class with a location option.
 */
package ru.quarolor.app.dating.api.entity;

import java.util.List;

import ru.quarolor.app.dating.tasks.Utils;

public class ProfileData implements CheckableProfileData {
    /**
     * The search age bounds and the coded int fields default to 0 until set.
     */
    private int age, smoking, children, familyStatus,
            search_age_min, search_age_max;
    private String info, sex, interlocutor_sex, birthday, name;
    private int category_id, region_id;
    /**
     * Boxed, so it can be null when never set, unlike the int fields, which default to zero.
     */
    private Boolean only_my_region;
    private List<Integer> hobbies;

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getChildren() {
        return children;
    }

    public int getFamilyStatus() {
        return familyStatus;
    }

    public String getInfo() {
        return info;
    }

    public String getInterlocutorSex() {
        return interlocutor_sex;
    }

    public String getName() {
        return name;
    }

    public Boolean getOnly_my_region() {
        return only_my_region;
    }

    public String getSex() {
        return sex;
    }

    public int getSmoking() {
        return smoking;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public void setFamilyStatus(int familyStatus) {
        this.familyStatus = familyStatus;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInterlocutorSex(String interlocutor_sex) {
        this.interlocutor_sex = interlocutor_sex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnly_my_region(Boolean only_my_region) {
        this.only_my_region = only_my_region;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSmoking(int smoking) {
        this.smoking = smoking;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public List<Integer> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<Integer> hobbies) {
        this.hobbies = hobbies;
    }

    public int searchAgeMin() {
        return search_age_min;
    }

    public void setSearchAgeMin(int search_age_min) {
        this.search_age_min = search_age_min;
    }

    public int searchAgeMax() {
        return search_age_max;
    }

    public void setSearchAgeMax(int search_age_max) {
        this.search_age_max = search_age_max;
    }

    public boolean isMale() {
        // Only the exact string M counts as male; null or any other value counts as not male.
        return "M".equals(sex);
    }

    @Override
    public String toString() {
        return "ProfileData{" +
                "age=" + age +
                ", sex='" + sex + '\'' +
                ", interlocutor_sex='" + interlocutor_sex + '\'' +
                ", info='" + info + '\'' +
                ", category_id=" + category_id +
                ", region_id=" + region_id +
                ", only_my_region=" + only_my_region +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", familyStatus=" + familyStatus +
                ", children=" + children +
                ", smoking=" + smoking +
                ", hobbies=" + hobbies +
                ", search_age_min=" + search_age_min +
                ", search_age_max=" + search_age_max +
                '}';
    }

    private static boolean nullableStringEquals(String str1, String str2) {
        // Two nulls are equal. A null and a non-null are not, in either order: str1 null with str2
        // set fails both clauses, and str1 set with str2 null fails equals.
        return (str1 == null && str2 == null)
                || (str1 != null && str1.equals(str2));
    }

    private static <E> boolean nullableListEquals(List<E> lst1, List<E> lst2) {
        // Identity covers two nulls and the same list. Otherwise both must be non-null and each
        // must contain all of the other. Checking only that the first contains the second would
        // call [1, 2] equal to [1]. With both checks, order and repeats are ignored, so [2, 1, 1]
        // equals [1, 2].
        return lst1 == lst2 // include nulls
                || (lst1 != null && lst2 != null
                && lst1.containsAll(lst2) && lst2.containsAll(lst1)); // important both iterations!
    }

    public boolean notEquals(ProfileData data) {
        // Returns true as soon as any field differs, so a null argument or a single change such as
        // smoking 0 versus 1 is enough.
        return data == null
                || !nullableStringEquals(name, data.getName())
                || !nullableStringEquals(info, data.getInfo())
                || !nullableStringEquals(birthday, data.getBirthday())
                || familyStatus != data.getFamilyStatus()
                || children != data.getChildren()
                || smoking != data.getSmoking()
                || !Utils.notNull(sex).equals(Utils.notNull(data.getSex()))
                || !Utils.notNull(interlocutor_sex).equals(Utils.notNull(data.getInterlocutorSex()))
                || category_id != data.getCategory_id()
                || only_my_region != data.getOnly_my_region()
                || region_id != data.getRegion_id()
                || !nullableListEquals(hobbies, data.hobbies)
                || search_age_min != data.search_age_min
                || search_age_max != data.search_age_max;
    }
}
