/*
 * Checks that BiometricPreferences keeps a single PIN tied to one phone number, with the shadowed
 * BiometricManager reporting usable hardware.
 */
package ru.quarolor.app.dating.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiometricPreferencesTest {

    /**
     * The shadow's answer is set before the preferences are built, so the new object sees it
     * whenever it reads the manager.
     */
    private BiometricPreferences withHardware(boolean present) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBiometricManager hw = Shadow.extract(app.getSystemService(BiometricManager.class));
        hw.setCanAuthenticate(present);
        return new BiometricPreferences(app);
    }

    @Test
    public void thePinIsKeptForItsNumberOnly() {
        BiometricPreferences bio = withHardware(true);
        bio.setPassword("79990000001", "12345");
        assertTrue(bio.biometricPasswordAvailable("79990000001"));
        assertFalse(bio.biometricPasswordAvailable("79990000002"));

        // Updating for a number other than the stored one leaves the PIN unchanged, while updating
        // for the stored number replaces it. A freshly built instance reads 54321, so the value
        // outlives the object.
        bio.updatePassword("79990000002", "55555");
        bio.updatePassword("79990000001", "54321");
        assertEquals("54321", withHardware(true).password());

        // After clearing, not even the stored number has a PIN available.
        bio.clearPassword();
        assertFalse(bio.biometricPasswordAvailable("79990000001"));
    }
}
