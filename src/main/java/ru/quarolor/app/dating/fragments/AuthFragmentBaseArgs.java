/*
 * Base arguments shared by the authentication fragments: the phone number and the Google
 * subscription flag, written to a Bundle by build and restored by parse. Subclasses call super
 * first in both and then add their own keys.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

/** Базовые аргументы для фрагментов авторизации. */
public class AuthFragmentBaseArgs extends FragmentArgs {
    private String phone;
    private boolean googleSubscrActive;


    public AuthFragmentBaseArgs(Bundle bundle) {
        super(bundle);
    }

    public AuthFragmentBaseArgs(String phone, boolean googleSubscrActive) {
        this.phone = phone;
        this.googleSubscrActive = googleSubscrActive;
    }

    @Override
    protected void build(BundleBuilder builder) {
        builder.putString(Argument.PHONE, phone);
        builder.putBoolean(Argument.GOOGLE_SUBSCR_ACTIVE_FL, googleSubscrActive);
    }

    @Override
    protected void parse(BundleParser bundleParser) {
        // A missing phone becomes an empty string rather than null, and the flag defaults to
        // false.
        phone = bundleParser.getString(Argument.PHONE, "");
        googleSubscrActive = bundleParser.getBoolean(Argument.GOOGLE_SUBSCR_ACTIVE_FL, false);

    }

    public String getPhone() {
        return phone;
    }

    public boolean isGoogleSubscrActive() {
        return googleSubscrActive;
    }
}
