package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

/**
 * Arguments of the full form: the contact id of the base args and where the form was opened from.
 */
public class FullFormFragmentArgs extends BaseP2PFragmentArgs {
    private FullFormFragment.Mode mode;

    FullFormFragmentArgs(Bundle bundle) {
        super(bundle);
    }

    public FullFormFragmentArgs(int contactId, FullFormFragment.Mode mode) {
        super(contactId);
        this.mode = mode;
    }

    @Override
    protected void build(BundleBuilder builder) {
        super.build(builder);
        // Stored by name, so mode must be non-null when building.
        builder.putString(Argument.MODE, mode.name());
    }

    @Override
    protected void parse(BundleParser parser) {
        super.parse(parser);
        // A missing key gives CONTACT. A stored name not in Mode makes valueOf throw
        // IllegalArgumentException.
        mode = FullFormFragment.Mode.valueOf(parser.getString(Argument.MODE, FullFormFragment.Mode.CONTACT.name()));
    }

    public FullFormFragment.Mode mode() {
        return mode;
    }
}
