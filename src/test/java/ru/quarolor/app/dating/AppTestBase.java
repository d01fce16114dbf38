package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ru.quarolor.app.dating.custom.PasswordView;
import ru.quarolor.app.dating.fragments.BaseFragment;
import ru.quarolor.app.dating.fragments.FragmentType;
import ru.quarolor.stub.server.StubServer;

/**
 * Starts the app as a user does: the replacement server answers, MainActivity is launched from
 * the manifest with its permissions granted, and the test waits on the main looper for screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The phone the signed-in user has in every test; signIn reads its SMS code from the server.
     */
    protected static final String PHONE = "79161234567";

    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() {
        // One server serves all tests, so reset clears what the last test left.
        server = StubServer.shared();
        server.reset();
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected MainActivity launch() {
        // Granted up front so no permission prompt stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION);
        // What the system does for an installed app: start its providers, bind its services.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "eu.indevgroup.app.znakomstva.androidx-startup");
        // Binding NotificationsService then returns the binder of a service set up here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationsService.class),
                Robolectric.setupService(NotificationsService.class).onBind(null));
        // This machine has no biometric hardware.
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // setup runs create through resume, so the first screen is already attached.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper (its clock too) while background calls answer, until the condition holds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        // Wall-clock 30 s, because background calls answer on real threads, not on the looper.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what + "; screen: " + screen());
            }
            // Each round moves the looper clock 100 ms so delayed posts fire; the sleep gives
            // other threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs what is already due before the caller acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The server dates a profile change in whole seconds, and the app reloads the profile only for a
     * date after its last reload; a person takes longer than that between two changes.
     */
    protected static void letASecondPass() {
        try {
            // 1100 rather than 1000, so the server's whole-second date surely moves on.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected FragmentType screen() {
        BaseFragment top = activity.getTopFragment();
        return top == null ? null : top.fragmentType();
    }

    @SuppressWarnings("unchecked")
    protected <T extends BaseFragment> T waitFor(FragmentType type) {
        // The type alone is not enough; views are looked up next, so the fragment's view must
        // exist.
        waitUntil(type.name(), () -> screen() == type && activity.getTopFragment().getView() != null);
        // Unchecked: the caller must ask for the class this type's fragment has.
        return (T) activity.getTopFragment();
    }

    protected <T extends View> T view(int id) {
        T v = activity.getTopFragment().requireView().findViewById(id);
        if (v == null) {
            fail("No view " + activity.getResources().getResourceEntryName(id) + " on " + screen());
        }
        return v;
    }

    protected void click(int id) {
        View v = view(id);
        // performClick works on a hidden view too, so visibility is asserted first.
        assertEquals("visible", View.VISIBLE, v.getVisibility());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(int id, String text) {
        TextView v = view(id);
        // setText fires the text watchers; the idle runs what they post.
        v.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From a cold start to the sign-in screen: the splash loads the configs, then its Start button. */
    protected void startToSignIn() {
        launch();
        waitFor(FragmentType.SPLASH);
        waitUntil("the Start button", () -> view(R.id.buttonStart).getVisibility() == View.VISIBLE);
        click(R.id.buttonStart);
    }

    /** START: the number typed, the agreement ticked, the code asked for. */
    protected void requestCode() {
        startToSignIn();
        waitFor(FragmentType.START);
        type(R.id.etPhone, PHONE);
        click(R.id.cbAgreement);
        click(R.id.buttonVerify);
    }

    /** START → AUTH_CODE: the code asked for, then the SMS code the server sent. */
    protected void signIn() {
        requestCode();
        waitFor(FragmentType.AUTH_CODE);
        enterSmsCode(server.smsCode(PHONE));
    }

    protected void enterSmsCode(String code) {
        int[] digits = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char c : code.toCharArray()) {
            // The code must be digits only: c - '0' picks the key, so '7' presses btn7.
            click(digits[c - '0']);
        }
    }

    /** Types a PIN into a PasswordView, digit by digit. */
    protected void enterPin(int passwordViewId, String pin) {
        PasswordView pv = view(passwordViewId);
        // Five fields, so a PIN longer than 5 characters throws ArrayIndexOutOfBoundsException.
        int[] fields = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5};
        for (int i = 0; i < pin.length(); i++) {
            EditText et = pv.findViewById(fields[i]);
            // One character per field, with the looper run after each, like separate key presses.
            et.setText(pin.substring(i, i + 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A user whose profile the server holds signs in on this phone and sets PIN 12345: FORM. */
    protected void signInRegistered() {
        server.addUser("Иван", "M", "1990-05-20", 1, PHONE);
        signIn();
        waitFor(FragmentType.PASSWORD_CREATE);
        enterPin(R.id.pwPassword, "12345");
        // The same PIN again into the same view; only after this second entry does FORM come.
        enterPin(R.id.pwPassword, "12345");
        waitFor(FragmentType.FORM);
    }
}
