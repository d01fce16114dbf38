/*
 * Holds the password screen's starting error count and earliest retry time. They are built from a
 * PwdCodeInfo for navigation, or read back from fragment arguments with an optional saved-state
 * override. build writes both values under the keys that parse and applySavedState read, after the
 * base class has handled its own part.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.os.SystemClock;

import ru.quarolor.funlover.entity.auth.PwdCodeInfo;

public class PasswordAuthFragmentArgs extends AuthFragmentBaseArgs {
    private int errorCount;
    private long nextCheckMinMillis;

    public PasswordAuthFragmentArgs(Bundle args, Bundle savedInstanceState) {
        super(args);
        // Runs after super(args), so on re-creation the saved values replace those taken from the
        // arguments.
        applySavedState(savedInstanceState);
    }

    /**
     * Turns the relative wait into an absolute elapsed-realtime deadline; for example, a wait of
     * 60000 read at 500000 gives 560000.
     */
    public PasswordAuthFragmentArgs(String msisdn, PwdCodeInfo params) {
        this(msisdn,
                params.getErrorCount(),
                SystemClock.elapsedRealtime() + params.nextCheckWaitMillis());
    }

    private PasswordAuthFragmentArgs(String msisdn, int errorCount, long nextCheckMinMillis) {
        super(msisdn, false);
        this.errorCount = errorCount;
        this.nextCheckMinMillis = nextCheckMinMillis;
    }

    @Override
    protected void build(BundleBuilder builder) {
        super.build(builder);
        builder.putInt(FragmentArgs.Argument.ERROR_COUNT, errorCount);
        builder.putLong(FragmentArgs.Argument.ACTION_TIMER_STOP, nextCheckMinMillis);
    }

    @Override
    protected void parse(BundleParser parser) {
        super.parse(parser);
        // Missing keys give 0, meaning no errors and a deadline that has already passed.
        errorCount = parser.getInt(FragmentArgs.Argument.ERROR_COUNT, 0);
        nextCheckMinMillis = parser.getLong(FragmentArgs.Argument.ACTION_TIMER_STOP, 0);
    }

    private void applySavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current values act as defaults, so a bundle without these keys keeps what parse
            // read.
            errorCount = savedInstanceState.getInt(String.valueOf(FragmentArgs.Argument.ERROR_COUNT), errorCount);
            nextCheckMinMillis = savedInstanceState.getLong(String.valueOf(FragmentArgs.Argument.ACTION_TIMER_STOP), nextCheckMinMillis);
        }
    }

    public int errorCount() {
        return errorCount;
    }

    public long nextCheckMinMillis() {
        return nextCheckMinMillis;
    }
}
