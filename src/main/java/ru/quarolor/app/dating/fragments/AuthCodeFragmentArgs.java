/*
 * Carries the AuthCodeFragment arguments: besides the phone and subscription flag from the base
 * args, whether the SMS code is new and the elapsedRealtime stop time of the reissue timer,
 * written by build and read back by parse under matching keys.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

/** Аргументы для {@link AuthCodeFragment} */
public class AuthCodeFragmentArgs extends AuthFragmentBaseArgs {
    private boolean codeIsNew;
    private long reissueTimerStopMillis;

    public AuthCodeFragmentArgs(Bundle bundle) {
        super(bundle);
    }

    public AuthCodeFragmentArgs(String msisdn, boolean googleSubscrActive, boolean codeIsNew, long reissueTimerStopMillis) {
        super(msisdn, googleSubscrActive);
        this.codeIsNew = codeIsNew;
        this.reissueTimerStopMillis = reissueTimerStopMillis;
    }

    @Override
    protected void build(BundleBuilder builder) {
        super.build(builder);
        // CODE_STATUS and ACTION_TIMER_STOP are the same keys AuthErrorFragmentArgs uses, where
        // CODE_STATUS holds its reissue flag instead.
        builder.putBoolean(FragmentArgs.Argument.CODE_STATUS, codeIsNew);
        builder.putLong(Argument.ACTION_TIMER_STOP, reissueTimerStopMillis);
    }

    @Override
    protected void parse(BundleParser bundleParser) {
        super.parse(bundleParser);
        // Missing keys give the previous-code header and a stop time of 0, which is already past,
        // so reissue is available at once.
        codeIsNew = bundleParser.getBoolean(Argument.CODE_STATUS, false);
        reissueTimerStopMillis = bundleParser.getLong(Argument.ACTION_TIMER_STOP, 0L);
    }

    public boolean codeIsNew() {
        return codeIsNew;
    }

    public long reissueTimerStopMillis() {
        return reissueTimerStopMillis;
    }
}
