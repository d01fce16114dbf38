/*
 * Holds search criteria (partner sex, age range, region and a region-only switch) and is
 * Serializable, so it can be passed or stored as a whole. notEquals compares all five criteria,
 * while isSearchAgeChanged looks only at the age bounds.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;
import java.util.Objects;

import ru.quarolor.app.dating.tasks.Utils;

public class Filter implements Serializable {


    private String interlocutor_sex;
    private int search_age_min;
    private int search_age_max;
    private int region_id;
    /**
     * Boxed, so it may be null. notEquals compares it with Objects.equals, so null matches only
     * null.
     */
    private Boolean only_my_region;//True - Поиск только из региона

    public Filter(){}

    public Filter(String interlocutor_sex, int search_age_min, int search_age_max, int region_id, Boolean only_my_region) {
        this.interlocutor_sex = interlocutor_sex;
        this.search_age_min = search_age_min;
        this.search_age_max = search_age_max;
        this.region_id = region_id;
        this.only_my_region = only_my_region;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "interlocutor_sex='" + interlocutor_sex + '\'' +
                ", search_age_min=" + search_age_min +
                ", search_age_max=" + search_age_max +
                ", region_id=" + region_id +
                ", only_my_region=" + only_my_region +
                '}';
    }

    /**
     * Null counts as different. only_my_region is compared by value; a null sex on either side is
     * passed through Utils.notNull before the compare.
     */
    public boolean notEquals(Filter filter){
        return filter == null ||
                !Utils.notNull(interlocutor_sex).equals(Utils.notNull(filter.interlocutor_sex)) ||
                !Objects.equals(only_my_region, filter.only_my_region) ||
                region_id != filter.region_id ||
                search_age_min != filter.search_age_min ||
                search_age_max != filter.search_age_max;
    }

    /**
     * Unlike notEquals, this dereferences the argument directly and throws NullPointerException on
     * null. It compares only the two age bounds.
     */
    public boolean isSearchAgeChanged(Filter filter){
        return filter.search_age_min != search_age_min || filter.search_age_max != search_age_max;
    }
}
