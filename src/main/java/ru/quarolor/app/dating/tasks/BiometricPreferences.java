/*
 * Keeps, in its own private SharedPreferences file, one PIN tied to one phone number and one
 * screen-lock timeout tied to one number, and wraps the androidx BiometricPrompt. Each number and
 * its value are written in one edit and removed in one edit. biometricPasswordAvailable joins the
 * hardware check with the stored number and PIN. showBiometricPrompt reports back through
 * AuthListener, so a caller reads password() after onAuthSuccess.
 */
package ru.quarolor.app.dating.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Biometric sign-in and screen lock settings: the PIN kept for one number so that a passed
 * biometric prompt can sign in with it, and the screen-lock timeout chosen by one number
 * (seconds; 0 locks at once, -1 is off).
 */
public class BiometricPreferences {
    private static final String PREFS_NAME = "biometric_preferences";
    private static final String KEY_PWD_MSISDN = "pwd_msisdn";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOCK_MSISDN = "screen_lock_msisdn";
    private static final String KEY_LOCK_TIMEOUT = "screen_lock_timeout";
    /**
     * The same weak-biometrics class is used by both checks and by the prompt, so what the checks
     * report matches what the prompt accepts.
     */
    private static final int AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK;

    public interface AuthListener {
        void onAuthSuccess(BiometricPreferences bioPref);

        /**
         * @param cancelled true when the user closed the prompt
         */
        void onAuthError(BiometricPreferences bioPref, boolean cancelled, String errorMessage);
    }

    private final Context context;
    private final SharedPreferences prefs;

    public BiometricPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The device has biometric hardware, enrolled or not.
     */
    public boolean isHwBiometryAvailable() {
        int status = BiometricManager.from(context).canAuthenticate(AUTHENTICATORS);
        // Not enrolled still counts as hardware present; any other status, such as no hardware or
        // hardware unavailable, gives false.
        return status == BiometricManager.BIOMETRIC_SUCCESS
                || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    /**
     * A biometric prompt can be passed now: hardware present and enrolled.
     */
    public boolean available() {
        return BiometricManager.from(context).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public boolean biometricPasswordAvailable(String msisdn) {
        // Example: with a PIN saved for 79991234567, asking for 79990000000 gives false; a null
        // number or an empty stored PIN also gives false.
        return available() && msisdn != null && msisdn.equals(prefs.getString(KEY_PWD_MSISDN, null))
                && !password().isEmpty();
    }

    public String password() {
        return prefs.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String msisdn, String password) {
        // Both keys go in one edit; apply writes to disk later, but reads through this prefs
        // object see the new values at once.
        prefs.edit().putString(KEY_PWD_MSISDN, msisdn).putString(KEY_PASSWORD, password).apply();
    }

    /**
     * Replaces the PIN kept for this number; keeps none when there was none for it.
     */
    public void updatePassword(String msisdn, String password) {
        // A PIN kept for another number is left as it is, and nothing is saved when no number is
        // stored.
        if (msisdn != null && msisdn.equals(prefs.getString(KEY_PWD_MSISDN, null))) {
            setPassword(msisdn, password);
        }
    }

    public void clearPassword() {
        prefs.edit().remove(KEY_PWD_MSISDN).remove(KEY_PASSWORD).apply();
    }

    public int getScreenLockTimeout() {
        // Never set reads as -1, which ScreenLockManager treats as screen lock off.
        return prefs.getInt(KEY_LOCK_TIMEOUT, -1);
    }

    /**
     * The number whose timeout is kept.
     */
    String screenLockMsisdn() {
        return prefs.getString(KEY_LOCK_MSISDN, null);
    }

    public void setScreenLockTimeout(String msisdn, int seconds) {
        prefs.edit().putString(KEY_LOCK_MSISDN, msisdn).putInt(KEY_LOCK_TIMEOUT, seconds).apply();
    }

    public void clearScreenLockTimeout() {
        prefs.edit().remove(KEY_LOCK_MSISDN).remove(KEY_LOCK_TIMEOUT).apply();
    }

    public void showBiometricPrompt(Fragment fragment, String title, String description, String negativeText,
                                    AuthListener listener) {
        // Callbacks arrive on the main thread. onAuthenticationFailed is not overridden, so a
        // single unrecognised attempt keeps the prompt open and the listener hears only success or
        // a final error.
        BiometricPrompt prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(context),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        listener.onAuthSuccess(BiometricPreferences.this);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // These three codes come from the negative button, the user dismissing the
                        // prompt, or the system cancelling it; lockout and other errors arrive
                        // with cancelled false.
                        boolean cancelled = errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                                || errorCode == BiometricPrompt.ERROR_USER_CANCELED
                                || errorCode == BiometricPrompt.ERROR_CANCELED;
                        listener.onAuthError(BiometricPreferences.this, cancelled, errString.toString());
                    }
                });
        // With only biometrics allowed, the negative button text must be non-empty or build()
        // throws.
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setNegativeButtonText(negativeText)
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build());
    }
}
