/*
 * Carries the registration state between fragments as Bundle arguments: profile, photo path and an
 * optional ApiError. build stores the profile and error as JSON through Dating.gson, and parse
 * reads them back. An empty string stands for an absent object, so a missing profile becomes a new
 * one with defaults and a missing error becomes null.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.LocationUsage;
import ru.quarolor.app.dating.api.entity.ProfileRegistrationData;
import ru.quarolor.app.dating.tasks.Utils;

public class RegistrationFragmentArgs extends FragmentArgs {
    private ProfileRegistrationData profileData;
    private String photoPath;
    private ApiError apiError;

    public RegistrationFragmentArgs(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected void build(BundleBuilder builder) {
        // Null objects are stored as empty strings, which parse treats as absent.
        builder.putString(Argument.PROFILE_DATA, profileData != null ? Dating.gson.toJson(profileData) : "");
        builder.putString(Argument.PHOTO_PATH, photoPath);
        builder.putString(Argument.API_ERROR, apiError != null ? Dating.gson.toJson(apiError) : "");
    }

    @Override
    protected void parse(BundleParser parser) {
        String json = parser.getString(Argument.PROFILE_DATA, "");
        if (Utils.isEmptyString(json)) {
            // Defaults for a fresh registration: category 2, region -1 (not yet known, which makes
            // RegistrationFragment.onResume start auto-detection), location allowed, and a search
            // age range of 25 to 37.
            profileData = new ProfileRegistrationData();
            profileData.setCategory_id(2);
            profileData.setOnly_my_region(false);
            profileData.setRegion_id(-1);
            profileData.setLocationUsage(LocationUsage.ALLOWED);
            profileData.setSearchAgeMin(25);
            profileData.setSearchAgeMax(37);
        } else {
            profileData = Dating.gson.fromJson(json, ProfileRegistrationData.class);
        }
        // A missing photo path reads as an empty string.
        photoPath = parser.getString(Argument.PHOTO_PATH, "");
        json = parser.getString(Argument.API_ERROR, "");
        apiError = Utils.isEmptyString(json) ? null : Dating.gson.fromJson(json, ApiError.class);
    }

    public ProfileRegistrationData profileData() {
        return profileData;
    }

    public String photoPath() {
        return photoPath;
    }

    public void setPhotoPath(String path) {
        photoPath = path;
    }

    public ApiError apiError() {
        return apiError;
    }

    public void setApiError(ApiError apiError) {
        this.apiError = apiError;
    }
}
