/*
 * Carries AuthErrorFragment arguments: besides the phone and subscription flag from the base args,
 * a string resource id for the error text, whether a new code may be requested and the reissue
 * timer stop time. build and parse must stay symmetric, writing and reading each field under the
 * same key.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

public class AuthErrorFragmentArgs extends AuthFragmentBaseArgs {
    /**
     * Zero stands for no specific text, so the fragment builds a generic message.
     */
    private int errorDescriptionResId;
    private boolean canReissueCode;
    private long reissueTimerStopMillis;

    public AuthErrorFragmentArgs(Bundle bundle) {
        super(bundle);
    }

    public AuthErrorFragmentArgs(String phone, boolean googleSubscrActive, int errorDescriptionResId, boolean canReissueCode, long reissueTimerStopMillis) {
        super(phone, googleSubscrActive);

        this.errorDescriptionResId = errorDescriptionResId;
        this.canReissueCode = canReissueCode;
        this.reissueTimerStopMillis = reissueTimerStopMillis;
    }

    @Override
    protected void build(BundleBuilder builder) {
        super.build(builder);
        builder.putInt(Argument.ERROR_DESCRIPTION_RES_ID, errorDescriptionResId);
        // canReissueCode is stored under CODE_STATUS, the key AuthCodeFragmentArgs uses for its
        // new-code flag.
        builder.putBoolean(FragmentArgs.Argument.CODE_STATUS, canReissueCode);
        builder.putLong(Argument.ACTION_TIMER_STOP, reissueTimerStopMillis);
    }

    @Override
    protected void parse(BundleParser bundleParser) {
        super.parse(bundleParser);
        // Absent keys give no description, no reissue and a stop time of 0.
        errorDescriptionResId = bundleParser.getInt(Argument.ERROR_DESCRIPTION_RES_ID, 0);
        canReissueCode = bundleParser.getBoolean(Argument.CODE_STATUS, false);
        reissueTimerStopMillis = bundleParser.getLong(Argument.ACTION_TIMER_STOP, 0L);
    }

    public int getErrorDescriptionResId() {
        return errorDescriptionResId;
    }

    public boolean canReissueCode() {
        return canReissueCode;
    }

    public long reissueTimerStopMillis() {
        return reissueTimerStopMillis;
    }
}
