package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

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
        assertEquals("no request without the agreement", 0, server.requests("auth_request").size());
        click(R.id.cbAgreement);
        click(R.id.buttonVerify);
        waitFor(FragmentType.AUTH_CODE);
        String code = server.smsCode(PHONE);
        String wrong = code.equals("11111") ? "22222" : "11111";
        for (char c : wrong.toCharArray()) {
            click(digit(c));
        }
        waitUntil("the wrong-code error", () -> view(R.id.tvError).getVisibility() == android.view.View.VISIBLE);
        for (char c : code.toCharArray()) {
            click(digit(c));
        }
        waitFor(FragmentType.PASSWORD_CREATE);
        assertTrue(activity.flClient().getData().getAuth().isAuthorized());
    }

    private static int digit(char c) {
        return new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9}[c - '0'];
    }
}
