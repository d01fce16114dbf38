/*
 * Carries one phone number between fragments, written to and read from a Bundle under the PHONE
 * key.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

public class NumberFragmentArgs extends FragmentArgs {

    private String phone;

    public NumberFragmentArgs(Bundle bundle) {
        super(bundle);
    }

    /**
     * Used by the caller to build arguments, while the Bundle constructor rebuilds them on the
     * receiving side.
     */
    public NumberFragmentArgs(String phone) {
        this.phone = phone;
    }

    @Override
    protected void build(BundleBuilder builder) {
        builder.putString(FragmentArgs.Argument.PHONE, phone);
    }

    @Override
    protected void parse(BundleParser parser) {
        // Falls back to an empty string when the entry is missing, so getPhone does not return
        // null after parsing.
        phone = parser.getString(FragmentArgs.Argument.PHONE, "");
    }

    public String getPhone() {
        return phone;
    }
}
