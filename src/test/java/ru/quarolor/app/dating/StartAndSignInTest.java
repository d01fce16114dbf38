/*
 * Covers the app's first steps against the stub server: the cold start that loads configuration
 * and reaches sign-in, the offline screen when the server can't be reached, and phone sign-in by
 * SMS code up to PIN creation. Each test starts the app through base-class helpers, then checks
 * both the screen reached and the requests the server recorded.
 */
package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.quarolor.app.dating.fragments.BaseFragment;
import ru.quarolor.app.dating.fragments.FragmentType;

public class StartAndSignInTest extends AppTestBase {

    @Test
    public void coldStartLoadsTheConfigsAndReachesSignIn() {
        startToSignIn();
        waitFor(FragmentType.START);
        assertFalse(activity.flClient().getData().getRegions().isEmpty());
        assertEquals(1, server.requests("app_config/android").size());
    }

    @Test
    public void unreachableServerShowsOfflineScreen() {
        // The server address is read from a system property, so it is swapped for an unreachable
        // one and restored in finally. This keeps later tests in the same JVM pointed at the stub
        // server.
        String url = System.getProperty("dating.server");
        System.setProperty("dating.server", "http://127.0.0.1:9");
        try {
            launch();
            waitFor(FragmentType.SERVER_OFFLINE);
        } finally {
            System.setProperty("dating.server", url);
        }
    }

    @Test
    public void signInByPhoneAndSmsCodeReachesPinCreation() {
        startToSignIn();
        waitFor(FragmentType.START);
        type(R.id.etPhone, "89161234567");
        click(R.id.buttonVerify);
        // Without the agreement box ticked, the verify click sends nothing.
        assertEquals("no request without the agreement", 0, server.requests("auth_request").size());
        click(R.id.cbAgreement);
        click(R.id.buttonVerify);
        waitFor(FragmentType.AUTH_CODE);
        String code = server.smsCode(PHONE);
        // The wrong code always differs from the real one: 11111, or 22222 when the real code is
        // 11111.
        String wrong = code.equals("11111") ? "22222" : "11111";
        enterSmsCode(wrong);
        waitUntil("the wrong-code error", () -> view(R.id.tvError).getVisibility() == android.view.View.VISIBLE);
        enterSmsCode(code);
        waitFor(FragmentType.PASSWORD_CREATE);
        assertTrue(activity.flClient().getData().getAuth().isAuthorized());
    }

    @Test
    public void numberTypedWhereTheSubscriptionGaveNoneIsUsed() {
        startToSignIn();
        waitFor(FragmentType.START);
        // The old START fragment is kept so the wait below can tell the new screen from it.
        BaseFragment first = activity.getTopFragment();
        // START for a number flagged as the subscription's but empty: the field is editable.
        activity.openStartFragment("", true);
        waitUntil("the new sign-in screen", () -> activity.getTopFragment() != first && screen() == FragmentType.START
                && activity.getTopFragment().getView() != null);
        type(R.id.etPhone, "89161234567");
        assertTrue(view(R.id.buttonVerify).isEnabled());
        click(R.id.cbAgreement);
        click(R.id.buttonVerify);
        waitFor(FragmentType.AUTH_CODE);
        assertEquals(1, server.requests("auth_request").size());
        assertTrue(server.smsCode(PHONE) != null);
    }

    @Test
    public void registeredUserSignsInWithANewPinAndReachesTheForm() {
        // The whole sign-in flow lives in the base helper, so the test passes if that flow
        // completes.
        signInRegistered();
    }
}
