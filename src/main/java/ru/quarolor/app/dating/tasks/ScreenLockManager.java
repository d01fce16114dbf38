package ru.quarolor.app.dating.tasks;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Screen lock: when the app comes back from the background after at least the timeout set in the
 * screen lock settings, it stays locked until setUnlocked (biometrics or PIN on the lock screen).
 * The state belongs to the process, so a recreated activity keeps it, and a new process starts
 * locked.
 */
public class ScreenLockManager {
    /**
     * Static, so every instance shares one state; true makes a fresh process start locked.
     */
    private static boolean locked = true;
    private static boolean unlockOnNextCheck = false;
    /**
     * elapsedRealtime when the app went to the background.
     */
    private static long backgroundSince = 0;
    /**
     * Longest stay in the background since the last check, -1 for none.
     */
    private static long backgroundMillis = -1;

    private static final DefaultLifecycleObserver PROCESS_OBSERVER = new DefaultLifecycleObserver() {
        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            // elapsedRealtime keeps counting during deep sleep, so time with the screen off counts
            // as background time.
            backgroundSince = SystemClock.elapsedRealtime();
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // The first start of a process has no recorded stop and adds nothing.
            if (backgroundSince > 0) {
                // With several trips to the background before one check, the longest counts: 5 s,
                // then 40 s, gives 40 000.
                backgroundMillis = Math.max(backgroundMillis, SystemClock.elapsedRealtime() - backgroundSince);
                backgroundSince = 0;
            }
        }
    };

    private final BiometricPreferences bioPref;

    public ScreenLockManager(Context context) {
        this.bioPref = new BiometricPreferences(context);
    }

    /**
     * For the process lifecycle: it times the stays in the background.
     */
    public LifecycleObserver getLifecycleObserver() {
        return PROCESS_OBSERVER;
    }

    public boolean screenLockEnabled() {
        return bioPref.getScreenLockTimeout() >= 0;
    }

    /**
     * Locks when the last stay in the background reached the timeout, unless setUnlockOnNextCheck
     * came first.
     */
    public boolean unlocked() {
        int timeout = bioPref.getScreenLockTimeout();
        // 1000L keeps the product in long. A timeout of 30 locks after 45 000 ms away; a timeout
        // of 0 locks after any stay.
        if (timeout >= 0 && backgroundMillis >= timeout * 1000L && !unlockOnNextCheck) {
            locked = true;
        }
        // Each stay is counted by one check only.
        backgroundMillis = -1;
        unlockOnNextCheck = false;
        // With the lock off (timeout below 0), this is true even while locked is still set.
        return !locked || timeout < 0;
    }

    public void setUnlocked() {
        locked = false;
        // A stay that ended before the unlock cannot lock on the next check.
        backgroundMillis = -1;
    }

    /**
     * The next check does not lock: the app went out to another app of its own accord (picture
     * picker, camera, permission dialog).
     */
    public void setUnlockOnNextCheck() {
        unlockOnNextCheck = true;
    }

    /**
     * A timeout set for another number is dropped. A sign-in unlocks; a cold start with a saved
     * session keeps the lock a new process starts with.
     */
    public void onMsisdnAuthorized(String msisdn, boolean coldInit) {
        // msisdn must not be null.
        if (!msisdn.equals(bioPref.screenLockMsisdn())) {
            bioPref.clearScreenLockTimeout();
        }
        if (!coldInit) {
            setUnlocked();
        }
    }
}
