/*
 * Carries the info message shown by BlockedFragment through its argument Bundle. The String
 * constructor holds the message for build to write, and the Bundle constructor is the reading
 * side, where parse falls back to an empty string when the key is missing.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

public class BlockedFragmentArgs extends FragmentArgs {
    private String infoMessage;

    public BlockedFragmentArgs(Bundle args) {
        super(args);
    }

    public BlockedFragmentArgs(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    @Override
    protected void build(BundleBuilder builder) {
        builder.putString(Argument.INFO_MESSAGE, infoMessage);
    }

    @Override
    protected void parse(BundleParser parser) {
        infoMessage = parser.getString(Argument.INFO_MESSAGE, "");
    }

    public String infoMessage() {
        return infoMessage;
    }
}
