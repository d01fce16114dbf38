/*
 * Robolectric UI tests for the app's version check, sign-in by SMS code, captcha and operator
 * number, and PIN creation, check, change and reset. They also cover fingerprint sign-in, the
 * timed screen lock, logout and expired tokens. Each test configures the stub server, drives
 * screens through the base class helpers and checks the shown FragmentType, view states and the
 * requests the server recorded. The helpers at the end open settings, log out, call the server as
 * another device, and send the app to the background by moving both the activity and
 * ProcessLifecycleOwner. They also fake a fingerprint sensor and prompt, and type PINs with time
 * to report.
 */
package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import ru.quarolor.app.dating.fragments.FragmentType;
import ru.quarolor.app.dating.tasks.BiometricPreferences;
import ru.quarolor.app.dating.tasks.NotificationIntentNewMessage;
import ru.quarolor.stub.server.StubServer;

public class SecurityTest extends AppTestBase {

    @Test
    public void unsupportedVersionShowsTheVersionScreen() {
        // A minimum version the app does not reach sends it to the version error screen.
        server.setMinAppVersion(1000);
        launch();
        waitFor(FragmentType.VERSION_ERROR);
    }

    @Test
    public void captchaImageIsShownAndTheAnswerGoesBack() {
        // With a captcha required, the code request leads to the captcha screen first.
        server.setRequireCaptcha(true);
        requestCode();
        waitFor(FragmentType.AUTH_CAPTCHA);
        waitUntil("the captcha image", () -> ((ImageView) view(R.id.ivCaptcha)).getDrawable() != null);
        type(R.id.etValue, server.captchaAnswer());
        click(R.id.buttonYes);
        waitFor(FragmentType.AUTH_CODE);
        // The typed answer must reach the server as captcha_answer in the last auth_request.
        assertEquals(server.captchaAnswer(), last("auth_request").get("captcha_answer"));
    }

    @Test
    public void expiredCodeShowsErrorAndIsReissuedAfterTheTimer() {
        requestCode();
        waitFor(FragmentType.AUTH_CODE);
        String code = server.smsCode(PHONE);
        // Picks a code that surely differs from the real one: if the real code is 11111, 22222 is
        // used.
        String wrong = code.equals("11111") ? "22222" : "11111";
        for (int i = 0; i < 3; i++) {
            enterSmsCode(wrong);
            // Each try waits until the app has answered: either the error screen is up or the view
            // tv5 is no longer visible. The third wrong code leads to the error screen.
            waitUntil("the answer", () -> screen() == FragmentType.AUTH_ERROR
                    || view(R.id.tv5).getVisibility() != View.VISIBLE);
        }
        waitFor(FragmentType.AUTH_ERROR);
        // Reissue stays disabled while the timer runs.
        assertFalse("reissue waits for the timer", view(R.id.buttonReissue).isEnabled());
        // With the server's timeout at zero, the button is expected to become enabled.
        server.setReissueTimeoutMillis(0);
        waitUntil("the timer", () -> view(R.id.buttonReissue).isEnabled());
        click(R.id.buttonReissue);
        waitFor(FragmentType.AUTH_CODE);
        // The reissued code must be a new one.
        assertNotEquals(code, server.smsCode(PHONE));
    }

    @Test
    public void refusedNumberShowsTheOperatorText() {
        server.refuseNumber(PHONE);
        requestCode();
        waitFor(FragmentType.AUTH_ERROR);
        // A refused number shows the operator text and hides reissue as INVISIBLE, not GONE.
        assertEquals(activity.getString(R.string.title_operator_not_serviced),
                ((TextView) view(R.id.tvInfo)).getText().toString());
        assertEquals(View.INVISIBLE, view(R.id.buttonReissue).getVisibility());
    }

    @Test
    public void numberFromTheOperatorPageIsOfferedAndUsed() {
        server.setNetworkMsisdn(PHONE);
        startToSignIn();
        waitFor(FragmentType.NUMBER);
        // The number reported by the operator page is offered on the NUMBER screen. Accepting it
        // fills the start screen, so only the agreement and verify remain.
        assertEquals(PHONE, ((TextView) view(R.id.tvPhone)).getText().toString());
        click(R.id.buttonYes);
        waitFor(FragmentType.START);
        click(R.id.cbAgreement);
        click(R.id.buttonVerify);
        waitFor(FragmentType.AUTH_CODE);
        assertEquals(PHONE, last("auth_request").get("phone_number"));
    }

    @Test
    public void newUserCreatesPinAndReachesRegistration() {
        signIn();
        waitFor(FragmentType.PASSWORD_CREATE);
        pin("12345");
        pin("54321");
        // A second PIN that differs restarts creation at the first prompt and sends nothing to
        // pwd_code_set.
        assertEquals("a mismatch starts over", activity.getString(R.string.password_create_text),
                ((TextView) view(R.id.tvInputLabel)).getText().toString());
        assertEquals(0, server.requests("pwd_code_set").size());
        pin("12345");
        pin("12345");
        // The success splash shows before registration opens, and only then is the single
        // pwd_code_set checked.
        waitUntil("the PIN set splash", () -> view(R.id.llInfoSplash).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.password_ok_desc),
                ((TextView) view(R.id.tvPasswordSetInfo)).getText().toString());
        waitFor(FragmentType.REGISTRATION);
        assertEquals(1, server.requests("pwd_code_set").size());
    }

    @Test
    public void returningUserSignsInWithThePin() {
        signInRegistered();
        logout();
        returnToPinSignIn();
        pin("11111");
        waitUntil("the wrong-PIN error", () -> view(R.id.tvError).getVisibility() == View.VISIBLE);
        // Without a fingerprint sensor, the biometric button stays GONE.
        assertEquals("no biometric sign-in here", View.GONE, view(R.id.btnBio).getVisibility());
        pin("12345");
        waitFor(FragmentType.FORM);
        assertTrue(activity.flClient().getData().getAuth().isAuthorized());
    }

    @Test
    public void wrongPinsMakeTheUserWaitAndForgotGoesThroughTheSmsCode() {
        signInRegistered();
        logout();
        returnToPinSignIn();
        for (int i = 1; i <= 3; i++) {
            pin("11111");
            // The lambda needs an effectively final copy of i.
            int sent = i;
            // Waits until the server has seen exactly i checks and the progress indicator is gone,
            // so the next PIN is not typed while one is still being checked.
            waitUntil("the answer", () -> server.requests("pwd_code_check").size() == sent
                    && view(R.id.pgPasswordAuth).getVisibility() != View.VISIBLE);
        }
        // After three wrong PINs, the count is shown, forgot is disabled and the PIN input is
        // locked until the wait ends.
        assertEquals(activity.getString(R.string.password_error_count, 3),
                ((TextView) view(R.id.tvPasswordErrCount)).getText().toString());
        assertFalse("forgot waits for the timer", view(R.id.tvForgotPass).isEnabled());
        assertFalse("no PIN input while waiting", view(R.id.et1).isEnabled());
        waitUntil("the wait", () -> view(R.id.tvForgotPass).isEnabled());
        click(R.id.tvForgotPass);
        waitFor(FragmentType.AUTH_CODE);
        enterSmsCode(server.smsCode(PHONE));
        waitFor(FragmentType.PASSWORD_CREATE);
        // The code check reached through forgot carries pwd_reset true and leads to PIN creation.
        assertEquals("true", last("sms_code_check").get("pwd_reset"));
    }

    @Test
    public void pinIsChangedFromSecuritySettings() {
        signInRegistered();
        openSettings();
        click(R.id.llSecuritySettings);
        waitFor(FragmentType.SETTINGS_SECURITY);
        click(R.id.llPassword);
        waitFor(FragmentType.PASSWORD_CHANGE);
        // Counts the sets so far, so a refused old PIN can be shown to add none.
        int sets = server.requests("pwd_code_set").size();
        pin("11111");
        // Only pwd_code_verify requests with a code parameter count as checks.
        waitUntil("the check", () -> server.requests("pwd_code_verify").stream()
                .anyMatch(r -> r.getQuery().containsKey("code")) && view(R.id.pgPasswordChange).getVisibility() != View.VISIBLE);
        assertEquals("a wrong old PIN is refused", sets, server.requests("pwd_code_set").size());
        pin("12345");
        waitUntil("the new PIN step", () -> activity.getString(R.string.pwd_change_text)
                .equals(((TextView) view(R.id.tvInputLabel)).getText().toString()));
        pin("54321");
        pin("54321");
        waitUntil("the done splash", () -> view(R.id.llInfoSplash).getVisibility() == View.VISIBLE);
        waitFor(FragmentType.SETTINGS_SECURITY);
        Map<String, String> set = last("pwd_code_set");
        // The last set carries the old code and the new one, 12345 and 54321, which must differ.
        assertNotEquals(set.get("code"), set.get("new_code"));
    }

    @Test
    public void backOnThePinChangedSplashLeavesOnlyThatScreen() {
        signInRegistered();
        openSettings();
        click(R.id.llSecuritySettings);
        waitFor(FragmentType.SETTINGS_SECURITY);
        click(R.id.llPassword);
        waitFor(FragmentType.PASSWORD_CHANGE);
        pin("12345");
        waitUntil("the new PIN step", () -> activity.getString(R.string.pwd_change_text)
                .equals(((TextView) view(R.id.tvInputLabel)).getText().toString()));
        pin("54321");
        pin("54321");
        waitUntil("the done splash", () -> view(R.id.llInfoSplash).getVisibility() == View.VISIBLE);
        // Back is pressed while the success splash is showing.
        activity.onBackPressed();
        waitFor(FragmentType.SETTINGS_SECURITY);
        // Three more seconds let any delayed step of the splash run, and security settings must
        // still be on top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(FragmentType.SETTINGS_SECURITY, screen());
    }

    @Test
    public void fingerprintSignsInOnceEnabledInSecurity() {
        signInRegistered();
        // The sensor must exist before settings open, so that the biometric checkbox can be turned
        // on.
        fingerprintSensor();
        openSettings();
        click(R.id.llSecuritySettings);
        waitFor(FragmentType.SETTINGS_SECURITY);
        click(R.id.cbBioAuth);
        // Turning biometrics on asks for the PIN first.
        waitFor(FragmentType.PASSWORD_BIO_ENABLE);
        pin("12345");
        waitFor(FragmentType.SETTINGS_SECURITY);
        assertTrue(((CheckBox) view(R.id.cbBioAuth)).isChecked());
        logout();
        returnToPinSignIn();
        // After logout, the fingerprint alone signs in.
        finger(true);
        waitFor(FragmentType.FORM);
    }

    @Test
    public void screenLockSetInSettingsLocksAfterItsTimeout() {
        signInRegistered();
        fingerprintSensor();
        openSettings();
        click(R.id.llPrivacy);
        waitFor(FragmentType.SETTINGS_PRIVACY);
        click(R.id.llScreenLock);
        waitFor(FragmentType.SETTINGS_SCREEN_LOCK);
        click(R.id.cbScreenLock);
        // Turning the lock on asks for the fingerprint.
        finger(true);
        // The 60-second timeout is shown with this text in the privacy settings.
        click(R.id.rbTimeout60);
        activity.onBackPressed();
        waitFor(FragmentType.SETTINGS_PRIVACY);
        assertEquals("Через 1 минуту", ((TextView) view(R.id.tvScreenLockValue)).getText().toString());
        // 20 s in the background is under the 60 s timeout, so the screen is not locked.
        background(20);
        assertEquals(FragmentType.SETTINGS_PRIVACY, screen());
        // 70 s exceeds 60, so the lock screen appears.
        background(70);
        waitFor(FragmentType.SCREEN_LOCKED);
        finger(true);
        waitFor(FragmentType.SETTINGS_PRIVACY);
        background(70);
        waitFor(FragmentType.SCREEN_LOCKED);
        // Cancelling the fingerprint leaves the PIN. A wrong PIN keeps the lock, and the right one
        // returns to the screen the user left.
        finger(false);
        pin("11111");
        waitForPinChecks(1);
        assertEquals("a wrong PIN is refused", FragmentType.SCREEN_LOCKED, screen());
        pin("12345");
        waitFor(FragmentType.SETTINGS_PRIVACY);
    }

    @Test
    public void sixWrongPinsOnTheLockedScreenSignOut() {
        signInRegistered();
        // A timeout of 0 locks after any time in the background, so two seconds are enough.
        new BiometricPreferences(activity).setScreenLockTimeout(PHONE, 0);
        background(2);
        waitFor(FragmentType.SCREEN_LOCKED);
        // Five wrong PINs keep the lock. The sixth signs out, and the app sends one logout.
        for (int i = 1; i <= 5; i++) {
            pin("11111");
            waitForPinChecks(i);
            assertEquals(FragmentType.SCREEN_LOCKED, screen());
        }
        pin("11111");
        waitFor(FragmentType.START);
        assertEquals(1, server.requests("logout").size());
    }

    @Test
    public void messageNotificationTappedWhileLockedKeepsTheLockScreen() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        activity.findViewById(R.id.ivToolbarRight).performClick();
        waitFor(FragmentType.CHATS);
        waitUntil("Мария's chat", () -> activity.getCachedContact(maria) != null);
        // The lock is set only once Мария's contact is cached from the chat list.
        new BiometricPreferences(activity).setScreenLockTimeout(PHONE, 0);
        background(2);
        waitFor(FragmentType.SCREEN_LOCKED);
        // pause, newIntent, resume is how a tap on the notification reaches the running activity.
        controller.pause();
        controller.newIntent(new NotificationIntentNewMessage(maria).buildIntent(activity, MainActivity.class));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The notification must not get past the lock. After the PIN, the chats screen is back.
        assertEquals(FragmentType.SCREEN_LOCKED, screen());
        pin("12345");
        waitFor(FragmentType.CHATS);
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToSignIn() {
        signInRegistered();
        logout();
        // Logout sends one request, drops authorization and keeps the number in the phone field.
        assertEquals(1, server.requests("logout").size());
        assertFalse(activity.flClient().getData().getAuth().isAuthorized());
        assertEquals(PHONE, ((TextView) view(R.id.etPhone)).getText().toString());
    }

    @Test
    public void expiredRefreshTokenSignsOut() {
        // The app counts a JWT with under 15 s left as expired, so after a second it asks for another.
        server.setJwtLifetimeSeconds(16);
        signInRegistered();
        // With the refresh tokens expired, renewing the JWT fails and the app signs out.
        server.expireRefreshTokens(PHONE);
        letASecondPass();
        activity.findViewById(R.id.ivToolbarRight).performClick();
        waitFor(FragmentType.START);
        assertFalse(activity.flClient().getData().getAuth().isAuthorized());
    }

    @Test
    public void pinResetOnAnotherPhoneMeanwhileShowsTheErrorAtTheFirstTry() throws Exception {
        signInRegistered();
        logout();
        returnToPinSignIn();
        // The same number signs in on another phone and resets the PIN there.
        call("auth_request?phone_number=" + PHONE);
        call("sms_code_check?phone_number=" + PHONE + "&code=" + server.smsCode(PHONE) + "&pwd_reset=true&device=other");
        // The old PIN fails at the first try, with the error shown on the PIN screen.
        pin("12345");
        waitUntil("the error", () -> view(R.id.tvError).getVisibility() == View.VISIBLE);
        assertEquals(FragmentType.PWD_AUTH, screen());
    }

    // ---- helpers ----

    private void openSettings() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Settings open from the drawer header, which is view 0 of nav_view.
        nav.getHeaderView(0).findViewById(R.id.llSettings).performClick();
        waitFor(FragmentType.SETTINGS);
    }

    /** Settings → exit → yes: the sign-in screen. */
    private void logout() {
        openSettings();
        click(R.id.llExit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(FragmentType.START);
    }

    /** On the sign-in screen after a logout: the number is kept, the server asks for the PIN. */
    private void returnToPinSignIn() {
        // A number that already has a PIN leads from verify to the PIN screen.
        click(R.id.cbAgreement);
        click(R.id.buttonVerify);
        waitFor(FragmentType.PWD_AUTH);
    }

    /** Another phone calls the server. */
    private void call(String tail) throws Exception {
        // A plain GET to the server's /app/ path made outside the app, which must answer 200.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/app/" + tail).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    /** The app stays this many seconds in the background. */
    private void background(int seconds) {
        // Driven here: androidx.startup gives ProcessLifecycleOwner to the first test's app only.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The process is set to RESUMED first so that the drop to CREATED is a real change.
        // LifecycleRegistry reports only changes to its observers.
        process.setCurrentState(Lifecycle.State.RESUMED);
        controller.pause().stop();
        // CREATED marks the app as in the background, and the looper then runs for the given
        // seconds.
        process.setCurrentState(Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The process returns to RESUMED before the activity restarts, as on a real return to the
        // foreground.
        process.setCurrentState(Lifecycle.State.RESUMED);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fingerprint sensor with a finger enrolled. */
    private void fingerprintSensor() {
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
    }

    /** At the fingerprint prompt: the finger, or else the user's cancel. */
    private void finger(boolean touch) {
        // The prompt is created only after the app asks, so the test waits for it.
        waitUntil("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        if (touch) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else {
            // A user cancel comes back as an error result, after which the PIN is expected.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                    BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Отмена");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lock screen has had this many PINs checked and shows the answer. */
    private void waitForPinChecks(int checks) {
        // Counts only checks that carry a code, and also waits for the progress indicator to hide,
        // so the screen shows the answer.
        waitUntil("the check", () -> server.requests("pwd_code_verify").stream()
                .filter(r -> r.getQuery().containsKey("code")).count() == checks
                && view(R.id.pgPasswordAuth).getVisibility() != View.VISIBLE);
    }

    /** Types a PIN and lets its 100 ms report run, as a user's next tap would. */
    private void pin(String pin) {
        enterPin(R.id.pwPassword, pin);
        // 200 ms covers the 100 ms report with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private Map<String, String> last(String pathTail) {
        List<StubServer.Request> list = server.requests(pathTail);
        // The query of the most recent matching request. An empty list makes get(-1) throw, which
        // fails the test.
        return list.get(list.size() - 1).getQuery();
    }
}
