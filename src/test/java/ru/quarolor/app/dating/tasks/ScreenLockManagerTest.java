/*
 * Checks the screen lock timer with a hand-driven process lifecycle and Robolectric's shadow
 * clock. Each test starts signed in with a 60-second timeout stored for MSISDN, so the screen is
 * unlocked. background() pauses the lifecycle, advances the clock and resumes, and the test then
 * reads unlocked() to see whether that absence locked the screen.
 */
package ru.quarolor.app.dating.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenLockManagerTest {
    private static final String MSISDN = "79990000001";

    /**
     * Stands in for the process lifecycle with a registry whose state the tests set by hand, so
     * the manager's observer sees pause and resume without any activity.
     */
    private final LifecycleOwner process = new LifecycleOwner() {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };
    private ScreenLockManager manager;

    @Before
    public void signIn() {
        // The timeout is stored per number before the manager exists, so it is already there when
        // MSISDN signs in below.
        new BiometricPreferences(RuntimeEnvironment.getApplication()).setScreenLockTimeout(MSISDN, 60);
        manager = new ScreenLockManager(RuntimeEnvironment.getApplication());
        ((LifecycleRegistry) process.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        process.getLifecycle().addObserver(manager.getLifecycleObserver());
        manager.onMsisdnAuthorized(MSISDN, false);
        assertTrue(manager.unlocked());
    }

    private void background(long seconds) {
        ((LifecycleRegistry) process.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        ((LifecycleRegistry) process.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
    }

    @Test
    public void locksWhenTheAppWasInTheBackgroundForTheTimeoutUntilUnlocked() {
        // Fifty-nine seconds away is under the 60-second timeout; sixty reaches it and locks.
        background(59);
        assertTrue(manager.unlocked());
        background(60);
        assertFalse(manager.unlocked());
        // Reading unlocked() does not clear the lock; only setUnlocked() does.
        assertFalse(manager.unlocked());
        manager.setUnlocked();
        assertTrue(manager.unlocked());
    }

    @Test
    public void aReturnFromAPickerDoesNotLock() {
        background(600);
        // The pass from setUnlockOnNextCheck() covers one check only, so the next 600-second
        // absence locks again.
        manager.setUnlockOnNextCheck();
        assertTrue(manager.unlocked());
        background(600);
        assertFalse(manager.unlocked());
    }

    @Test
    public void theTimeoutOfAnotherNumberIsDroppedAtSignIn() {
        // Signing in a second number drops MSISDN's timeout, so even 600 seconds away does not
        // lock.
        manager.onMsisdnAuthorized("79990000002", false);
        assertFalse(manager.screenLockEnabled());
        background(600);
        assertTrue(manager.unlocked());
    }
}
