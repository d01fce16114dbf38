package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

/**
 * Arguments of HelpFragment: blocked is true when help is opened from the blocked-profile screen.
 */
public class HelpFragmentArgs extends FragmentArgs {
    private boolean blocked;

    public HelpFragmentArgs(Bundle args) {
        super(args);
    }

    public HelpFragmentArgs(boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    protected void build(BundleBuilder builder) {
        builder.putBoolean(Argument.FROM_LOCKED_SCREEN, blocked);
    }

    @Override
    protected void parse(BundleParser parser) {
        // A bundle without the key reads as false, that is, not opened from the blocked-profile
        // screen.
        blocked = parser.getBoolean(Argument.FROM_LOCKED_SCREEN, false);
    }

    public boolean blocked() {
        return blocked;
    }
}
