/*
 * Extends the profile data with a location-usage option, kept as its code and parsed back to
 * LocationUsage when read.
 */
package ru.quarolor.app.dating.api.entity;

public class ProfileRegistrationData extends ProfileData {
    private String allow_lbs_req; // LocationUsage

    public LocationUsage locationUsage() { return LocationUsage.parse(allow_lbs_req); }
    public void setLocationUsage(LocationUsage usage) { this.allow_lbs_req = usage.getCode(); }
}
