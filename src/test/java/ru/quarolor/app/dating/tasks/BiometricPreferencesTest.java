package ru.quarolor.app.dating.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiometricPreferencesTest {

    @Test
    public void withoutBiometricHardwareNothingIsOffered() {
        BiometricPreferences bio = new BiometricPreferences(RuntimeEnvironment.getApplication());
        bio.setPassword("79990000001", "12345");
        assertFalse(bio.isHwBiometryAvailable());
        assertFalse(bio.biometricPasswordAvailable("79990000001"));
    }

    @Test
    public void thePinIsKeptForItsNumberOnly() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BiometricManager.class)).setCanAuthenticate(true);
        BiometricPreferences bio = new BiometricPreferences(app);
        bio.setPassword("79990000001", "12345");
        assertTrue(bio.biometricPasswordAvailable("79990000001"));
        assertFalse(bio.biometricPasswordAvailable("79990000002"));

        bio.updatePassword("79990000002", "55555");
        bio.updatePassword("79990000001", "54321");
        assertEquals("54321", new BiometricPreferences(app).password());

        bio.clearPassword();
        assertFalse(bio.biometricPasswordAvailable("79990000001"));
    }
}
