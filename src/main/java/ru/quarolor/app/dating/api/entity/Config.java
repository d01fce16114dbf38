/*
 * Three optional Boolean settings. Null stays distinct from false, so callers must check for null
 * before unboxing.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

public class Config implements Serializable {

    private Boolean my_location;
    private Boolean push_notification;
    private Boolean show_online;

    public Boolean getMy_location() {
        return my_location;
    }

    public Boolean getPush_notification() {
        return push_notification;
    }

    public Boolean getShow_online() {
        return show_online;
    }

    public Config() {
    }

    /**
     * The parameter order is my_location, show_online, push_notification, which differs from the
     * field order; swapping the last two arguments would silently switch those settings.
     */
    public Config(Boolean my_location, Boolean show_online, Boolean push_notification) {
        this.my_location = my_location;
        this.push_notification = push_notification;
        this.show_online = show_online;
    }

    @Override
    public String toString() {
        return "Config{" +
                "my_location=" + my_location +
                ", show_online=" + show_online +
                ", push_notification=" + push_notification +
                '}';
    }
}
