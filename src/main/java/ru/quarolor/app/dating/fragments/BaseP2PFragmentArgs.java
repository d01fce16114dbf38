/*
 * Carries one contact id through a fragment's argument Bundle. The int constructor holds the id
 * for build to write, and the Bundle constructor is the reading side, where parse yields -1 when
 * the id is missing.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

public class BaseP2PFragmentArgs extends FragmentArgs {
    private int contactId;

    public BaseP2PFragmentArgs(Bundle args) {
        super(args);
    }

    public BaseP2PFragmentArgs(int contactId) {
        this.contactId = contactId;
    }

    @Override
    protected void build(BundleBuilder builder) {
        builder.putInt(Argument.CONTACT_ID, contactId);
    }

    @Override
    protected void parse(BundleParser parser) {
        contactId = parser.getInt(Argument.CONTACT_ID, -1);
    }

    public int getContactId() {
        return contactId;
    }
}
