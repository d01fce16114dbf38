/*
 * Holds three privacy options as string codes. Each constructor fills only the options it receives
 * and leaves the rest null, so an object built from one option carries nulls for the other two.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

/**
 * Настройки приватности пользователя.
 *
 */
public class PrivacySettings implements Serializable {
    /**
     * Stores the code of a LocationUsage value; lbsRequests turns it back into a LocationUsage
     * through LocationUsage.parse.
     */
    private String allow_lbs_req; // выбор из LocationUsage
    private String allow_p2p_sms;
    private String show_online_status;



    public PrivacySettings() {
    }

    public PrivacySettings(String allow_p2p_sms) {
        this.allow_p2p_sms = allow_p2p_sms;
    }

    public PrivacySettings(LocationUsage usage) {
        // Only the location option is set, from the given usage's code; a null usage throws
        // NullPointerException.
        allow_lbs_req = usage.getCode();
    }

    public PrivacySettings(String allow_lbs_req, String allow_p2p_sms, String show_online_status) {
        this.allow_lbs_req = allow_lbs_req;
        this.allow_p2p_sms = allow_p2p_sms;
        this.show_online_status = show_online_status;
    }

    public String getAllow_lbs_req() {
        return allow_lbs_req;
    }

    public LocationUsage lbsRequests() {
        return LocationUsage.parse(allow_lbs_req);
    }

    public String getAllow_p2p_sms() {
        return allow_p2p_sms;
    }

    public String getShow_online_status() {
        return show_online_status;
    }

    @Override
    public String toString() {
        return "PrivacySettings{" +
                "allow_lbs_req='" + allow_lbs_req + '\'' +
                ", show_online_status='" + show_online_status + '\'' +
                ", allow_p2p_sms='" + allow_p2p_sms + '\'' +
                '}';
    }
}
