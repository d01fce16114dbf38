/*
 * Drives the signed-in app through its settings screens against the stub server, checking what
 * each screen shows and which requests reach the server. Each test signs in with base-class
 * helpers, then reaches a screen by clicking the settings entry in the navigation header and
 * clicking on from there. After every step it waits on the fragment type, because UI and network
 * work settle asynchronously. Server state such as group, points, location use, saved cards and
 * payment approval is set before sign-in. Results are then checked on screen and through the
 * server's recorded requests and balances. The 3-D Secure test plays the bank page's form posts
 * itself over plain HTTP.
 */
package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.quarolor.app.dating.api.entity.LocationUsage;
import ru.quarolor.app.dating.fragments.BlackListFragment;
import ru.quarolor.app.dating.fragments.FLPointsFragment;
import ru.quarolor.app.dating.fragments.FLPointsPackagePayCardFragment;
import ru.quarolor.app.dating.fragments.FLPointsPackagePayMobileFragment;
import ru.quarolor.app.dating.fragments.FragmentSettingsSearch;
import ru.quarolor.app.dating.fragments.FragmentType;
import ru.quarolor.app.dating.fragments.SettingsPrivacyFragment;
import ru.quarolor.app.dating.fragments.SettingsSMSFragment;
import ru.quarolor.app.dating.fragments.SettingsSecurityFragment;
import ru.quarolor.stub.server.StubServer;

/** Settings, privacy, subscriptions, FL points and their payments, the terms page, push registration. */
public class SettingsTest extends AppTestBase {

    /**
     * Rows and screens are parallel arrays, so row i must open the fragment class at index i and
     * both arrays must change together. After each check the test goes back and waits for
     * SETTINGS, so the next row is clicked on the settings screen.
     */
    @Test
    public void settingsRowsOpenTheirScreens() {
        signInRegistered();
        openSettings();
        int[] rows = {R.id.llSmsSettings, R.id.llFLPoints, R.id.llBlackList, R.id.llSearchSettings,
                R.id.llSecuritySettings, R.id.llPrivacy};
        Class<?>[] screens = {SettingsSMSFragment.class, FLPointsFragment.class, BlackListFragment.class,
                FragmentSettingsSearch.class, SettingsSecurityFragment.class, SettingsPrivacyFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // A fresh local per pass gives the lambda an effectively final value.
            Class<?> screen = screens[i];
            // Requiring a non-null view as well as the class means the fragment has built its
            // layout, not only been put on top.
            waitUntil(screen.getSimpleName(), () -> screen.isInstance(activity.getTopFragment())
                    && activity.getTopFragment().getView() != null);
            back();
            waitFor(FragmentType.SETTINGS);
        }
    }

    /**
     * Setting group 2 on the server before sign-in has the app hide the SMS row. Package 2 still
     * opens the mobile pay screen, but paying is refused with a dialog and the balance is
     * unchanged.
     */
    @Test
    public void operatorServicesAreHiddenOrRefusedForOtherOperators() {
        server.addUser("Иван", "M", "1990-05-20", 1, PHONE);
        server.setGroup(PHONE, 2);
        signInRegistered();
        // The balance is read before paying so the later equality proves nothing was credited.
        int points = server.flPoints(PHONE);
        openSettings();
        assertEquals("no SMS row", View.GONE, view(R.id.llSmsSettings).getVisibility());
        click(R.id.llFLPoints);
        openPackage(2);
        assertTrue(activity.getTopFragment() instanceof FLPointsPackagePayMobileFragment);
        waitUntil("the pay button", () -> view(R.id.btnPay).isEnabled());
        click(R.id.btnPay);
        waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Оплата со счёта телефона недоступна для этого номера", alertMessage());
        assertEquals(points, server.flPoints(PHONE));
        // After the refusal the app is back on FL_POINTS, where the operator offer block must be
        // hidden as well.
        waitFor(FragmentType.FL_POINTS);
        assertEquals("no operator offer", View.GONE, view(R.id.llT2SubscrAdvert).getVisibility());
    }

    /**
     * With location use stored as N, the app's setting is FORBIDDEN and the find-nearby button is
     * hidden. Clicking cbGeoOff shows the location-on block, sends allow_lbs_req Y in a
     * privacy_settings POST and lets find-nearby lead to FORM.
     */
    @Test
    public void privacyTurnsLocationOnAndFindsNearby() {
        server.addUser("Иван", "M", "1990-05-20", 1, PHONE);
        server.setLocationUse(PHONE, "N");
        signInRegistered();
        // Waiting for FORBIDDEN first means the app has taken the server's value before the
        // privacy screen is opened.
        waitUntil("the stored location setting",
                () -> activity.locationDataManager().currentLbsSetting() == LocationUsage.FORBIDDEN);
        openSettings();
        click(R.id.llPrivacy);
        waitFor(FragmentType.SETTINGS_PRIVACY);
        assertEquals(View.GONE, view(R.id.btnGeoFind).getVisibility());
        click(R.id.cbGeoOff);
        waitUntil("location on", () -> view(R.id.clGeoOn).getVisibility() == View.VISIBLE);
        // lastPost reads only the newest POST body, so an earlier privacy_settings post cannot
        // satisfy this wait.
        waitUntil("allow_lbs_req Y sent", () -> lastPost("privacy_settings").contains("\"allow_lbs_req\":\"Y\""));
        click(R.id.btnGeoFind);
        waitFor(FragmentType.FORM);
    }

    /**
     * The default user starts with location ALLOWED. A denied permission result turns it off, and
     * find-nearby then leads to the subscriptions screen instead of FORM.
     */
    @Test
    public void findNearbyWithoutLocationOffersSubscriptionsThatCannotBeBoughtHere() {
        signInRegistered();
        waitUntil("location allowed",
                () -> activity.locationDataManager().currentLbsSetting() == LocationUsage.ALLOWED);
        openSettings();
        click(R.id.llPrivacy);
        waitFor(FragmentType.SETTINGS_PRIVACY);
        // While the screen is open the user refuses location in the system's permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is denied in the shadow before the result is delivered by hand, so any
        // later permission check agrees with the result the activity received.
        activity.onRequestPermissionsResult(110, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil("allow_lbs_req N sent", () -> lastPost("privacy_settings").contains("\"allow_lbs_req\":\"N\""));
        click(R.id.btnGeoFind);
        waitFor(FragmentType.SETTINGS_SUBSCRIPTIONS);
        // No Google Play: no price is known, and a started purchase goes nowhere.
        assertEquals("Включить за --- \u20bd/мес.", this.<TextView>view(R.id.tvSubscribeBasicDescr).getText().toString());
        click(R.id.btnSubscribeBasic);
        // The purchase flow counts as started, yet no purchase_check request reaches the server
        // and no subscription becomes active, while the premium button stays offered.
        assertTrue(activity.googlePurchaseFlowStarted());
        assertEquals(0, server.requests("purchase_check").size());
        assertNull(activity.getActiveSubscription());
        assertEquals(View.VISIBLE, view(R.id.btnSubscribePremium).getVisibility());
    }

    /**
     * SMS starts allowed with the subscribe offer shown. Turning it off posts allow_p2p_sms N and
     * shows the tlAllowSMS block, and turning it back on brings the offer back.
     */
    @Test
    public void smsSettingsSwitchAndSubscriptionConsent() {
        signInRegistered();
        openSettings();
        click(R.id.llSmsSettings);
        waitFor(FragmentType.SETTINGS_SMS);
        waitUntil("SMS allowed", () -> this.<CheckBox>view(R.id.cbAllowSMS).isChecked());
        assertEquals(View.VISIBLE, view(R.id.llSubscribe).getVisibility());
        click(R.id.cbAllowSMS);
        waitUntil("SMS off", () -> view(R.id.tlAllowSMS).getVisibility() == View.VISIBLE);
        assertTrue(lastPost("privacy_settings").contains("\"allow_p2p_sms\":\"N\""));
        click(R.id.cbAllowSMS);
        waitUntil("the subscribe offer", () -> view(R.id.llSubscribe).getVisibility() == View.VISIBLE);
        click(R.id.btnSubscribe);
        // The first subscribe click comes before the server has any confirmation, so it yields the
        // dialog asking to confirm in the operator's SMS.
        waitUntil("the operator's consent message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Подтвердите подписку в SMS от оператора", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        letASecondPass();
        // Confirming only after the dialog is dismissed makes the second click, not the first,
        // meet a confirmed subscription; the unlimited-SMS block then replaces the offer.
        server.confirmSubscription(PHONE);
        click(R.id.btnSubscribe);
        waitUntil("unlimited SMS", () -> view(R.id.llUnlimSMS).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.llSubscribe).getVisibility());
    }

    /**
     * Leaving the SMS screen just after the subscribe request must not pull the app off SETTINGS
     * later. After back, five seconds of main-looper time are run and the screen must still be
     * SETTINGS.
     */
    @Test
    public void smsScreenLeftRightAfterTheSubscriptionStarts() {
        signInRegistered();
        openSettings();
        click(R.id.llSmsSettings);
        waitFor(FragmentType.SETTINGS_SMS);
        waitUntil("the subscribe offer", () -> view(R.id.llSubscribe).getVisibility() == View.VISIBLE);
        server.confirmSubscription(PHONE);
        click(R.id.btnSubscribe);
        // Waiting on the server's request count, not on the UI, places the back press after the
        // subscribe request was sent.
        waitUntil("the subscription asked", () -> server.requests("subscribe").size() == 1);
        letASecondPass();
        // Idling the main looper runs the UI work already posted before the back press.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        waitFor(FragmentType.SETTINGS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(FragmentType.SETTINGS, screen());
    }

    /**
     * With zero points set before sign-in, the counter reads 0 баллов. The checks for 99, 5 and 30
     * use contains, so they follow the stub server's package and offer values.
     */
    @Test
    public void flPointsShowBalanceDailyPointsAndOperatorOffer() {
        server.addUser("Иван", "M", "1990-05-20", 1, PHONE);
        server.setFlPoints(PHONE, 0);
        signInRegistered();
        openSettings();
        click(R.id.llFLPoints);
        waitFor(FragmentType.FL_POINTS);
        // Waiting for the price text first means the server's data has arrived before the other
        // fields are read.
        waitUntil("the minimum price", () -> text(R.id.tvPackagePriceMin).contains("99"));
        assertEquals("0 баллов", text(R.id.tvFLPointsCounter));
        assertTrue("daily points", text(R.id.tvZeroPointsDescription).contains("5"));
        assertEquals(View.VISIBLE, view(R.id.llT2SubscrAdvert).getVisibility());
        assertTrue("subscription points", text(R.id.tvT2SubscrAdvertInfo).contains("30"));
    }

    /**
     * Row 2 opens the mobile-account pay screen and row 0 the card one. The list is expected to
     * hold 3 packages, with row 0 sized 10.
     */
    @Test
    public void packagesOpenThePayScreenOfTheirMethod() {
        signInRegistered();
        openSettings();
        click(R.id.llFLPoints);
        openPackage(2);
        assertTrue(activity.getTopFragment() instanceof FLPointsPackagePayMobileFragment);
        // back returns from the pay screen to the package list, since openPackage pushed both
        // screens.
        back();
        waitFor(FragmentType.FL_POINTS_PACKAGE);
        assertEquals(3, this.<RecyclerView>view(R.id.rvPackages).getAdapter().getItemCount());
        assertEquals("10", ((TextView) row(R.id.rvPackages, 0).findViewById(R.id.tvPackageSize)).getText().toString());
        row(R.id.rvPackages, 0).performClick();
        waitFor(FragmentType.FL_POINTS_PACKAGE_PAY);
        assertTrue(activity.getTopFragment() instanceof FLPointsPackagePayCardFragment);
    }

    /**
     * Card payments are refused until setApprovePayments(true). The first attempt must leave the
     * balance as it was; the second must add the 10 points of package 0 and show the success
     * toast.
     */
    @Test
    public void payByNewCardAddsPoints() {
        signInRegistered();
        int points = server.flPoints(PHONE);
        openCardPayment();
        enterCard("4242424242424242", "12/30");
        click(R.id.btnPay);
        waitUntil("the bank's refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Банк отклонил платёж", alertMessage());
        assertEquals(points, server.flPoints(PHONE));
        server.setApprovePayments(true);
        // openPackage first waits for FL_POINTS, the screen the app is expected to return to after
        // the refusal.
        openPackage(0);
        enterCard("4242424242424242", "12/30");
        click(R.id.btnPay);
        waitFor(FragmentType.FL_POINTS);
        assertEquals(points + 10, server.flPoints(PHONE));
        assertEquals(activity.getString(R.string.package_pay_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The pay button stays disabled for a number failing its check digit and for month 13. The
     * past date 01/20 still enables it, so expiry is refused by the server's reply, not on the
     * device.
     */
    @Test
    public void cardChecksRefuseBadCards() {
        signInRegistered();
        int points = server.flPoints(PHONE);
        openCardPayment();
        type(R.id.etCardNumber, "4242424242424241");
        type(R.id.etCardExp, "12/30");
        type(R.id.etCardCVV, "123");
        assertFalse("wrong check digit", view(R.id.btnPay).isEnabled());
        type(R.id.etCardNumber, "4242424242424242");
        type(R.id.etCardExp, "13/30");
        assertFalse("no month 13", view(R.id.btnPay).isEnabled());
        type(R.id.etCardExp, "01/20");
        // With the receipt box ticked and no e-mail, the click shows a toast and sends no
        // flpoints_purchase_new_card request. Unticking it lets the same click reach the server.
        click(R.id.cbNeedReceipt);
        click(R.id.btnPay);
        assertEquals("a receipt needs an e-mail", activity.getString(R.string.msg_invalid_email),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("flpoints_purchase_new_card").size());
        click(R.id.cbNeedReceipt);
        click(R.id.btnPay);
        waitUntil("the bank's refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Срок действия карты истёк", alertMessage());
        assertEquals(points, server.flPoints(PHONE));
    }

    /**
     * With 3-D Secure on, paying opens THREE_DS, and the test then does the page's work. It posts
     * PaReq, MD and TermUrl to the ACS URL, then posts the returned MD and PaRes to TermUrl.
     * Finally it hands the app the term page's pre text as the script result.
     */
    @Test
    public void newCardWithThreeDSecureIsConfirmedOnTheBankPage() throws Exception {
        server.setApprovePayments(true);
        server.setThreeDs(true);
        signInRegistered();
        int points = server.flPoints(PHONE);
        openCardPayment();
        enterCard("5555555555554444", "12/30");
        click(R.id.btnPay);
        waitFor(FragmentType.THREE_DS);
        // What the WebView does: post the form to the bank, follow its form to TermUrl.
        Bundle args = activity.getTopFragment().getArguments();
        // The arguments carry the term URL, the ACS URL, PaReq and MD as a long. The string values
        // are URL-encoded with enc, while MD is appended as its decimal digits.
        String termUrl = args.getString("_3DS_TERM_URL");
        String bank = post(args.getString("_3DS_ACS_URL"), "PaReq=" + enc(args.getString("_3DS_PA_REQ"))
                + "&MD=" + args.getLong("_3DS_MD") + "&TermUrl=" + enc(termUrl));
        // field pulls the hidden inputs out of the HTML form the bank returned.
        String term = post(termUrl, "MD=" + field(bank, "MD") + "&PaRes=" + enc(field(bank, "PaRes")));
        WebView wv = view(R.id.wvContent);
        // Calling onPageFinished on the WebView's client makes the fragment evaluate its script,
        // and the callback from that evaluation is the one fed below.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, termUrl);
        Matcher inner = Pattern.compile("<pre>(.*)</pre>").matcher(term);
        assertTrue(term, inner.find());
        // evaluateJavascript delivers its result JSON-encoded, so the pre contents are quoted with
        // Gson as the real callback would receive them.
        shadowOf(wv).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(inner.group(1)));
        waitFor(FragmentType.FL_POINTS);
        assertEquals(activity.getString(R.string.package_pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(points + 10, server.flPoints(PHONE));
    }

    /**
     * A card added on the server shows as a saved card with its last four digits, and paying uses
     * it without a number being entered. Forgetting it through btnForget and then btnYes sends
     * forget_card with the card's id and brings back new-card entry.
     */
    @Test
    public void payBySavedCardThenForgetIt() {
        server.setApprovePayments(true);
        server.addUser("Иван", "M", "1990-05-20", 1, PHONE);
        int cardId = server.addCard(PHONE, "5555555555554444");
        signInRegistered();
        int points = server.flPoints(PHONE);
        openCardPayment();
        waitUntil("the saved card", () -> view(R.id.llSavedCards).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) row(R.id.rvCards, 0).findViewById(R.id.tvCardLast4)).getText().toString().contains("4444"));
        click(R.id.btnPay);
        waitFor(FragmentType.FL_POINTS);
        assertEquals(points + 10, server.flPoints(PHONE));
        openPackage(0);
        waitUntil("the saved card", () -> view(R.id.llSavedCards).getVisibility() == View.VISIBLE);
        row(R.id.rvCards, 0).findViewById(R.id.btnForget).performClick();
        // Idling lets the confirmation dialog be shown before btnYes is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btnYes);
        waitUntil("new card entry", () -> view(R.id.llNewCard).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(cardId), server.requests("forget_card").get(0).getQuery().get("card_id"));
    }

    /**
     * Package 2 pays from the phone account. Waiting for the enabled button covers the screen's
     * loading, and afterwards the balance must be 10 higher.
     */
    @Test
    public void payFromPhoneAccountAddsPoints() {
        server.setApprovePayments(true);
        signInRegistered();
        int points = server.flPoints(PHONE);
        openSettings();
        click(R.id.llFLPoints);
        openPackage(2);
        waitUntil("the pay button", () -> view(R.id.btnPay).isEnabled());
        click(R.id.btnPay);
        waitFor(FragmentType.FL_POINTS);
        assertEquals(points + 10, server.flPoints(PHONE));
        assertEquals(activity.getString(R.string.package_pay_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The agreement link on START opens AGREEMENT with the WebView loaded from the server's
     * /app/rules.html, and that URL must answer 200.
     */
    @Test
    public void agreementOpensTheTermsPage() throws Exception {
        startToSignIn();
        waitFor(FragmentType.START);
        click(R.id.tvAgreementLink);
        waitFor(FragmentType.AGREEMENT);
        String url = shadowOf(this.<WebView>view(R.id.wvContent)).getLastLoadedUrl();
        assertEquals(server.getUrl() + "/app/rules.html", url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /**
     * Sign-in alone must send no register_firebase_iid request, while a token given straight to
     * the client must be sent as the firebase_iid query value.
     */
    @Test
    public void pushTokenIsRegisteredOnlyWhenFirebaseGivesOne() {
        signInRegistered();
        // No Firebase project here: getting the token fails, and nothing is registered.
        assertEquals(0, server.requests("register_firebase_iid").size());
        activity.flClient().registerFirebaseIid("token-1");
        waitUntil("the registration", () -> server.requests("register_firebase_iid").size() == 1);
        assertEquals("token-1", server.requests("register_firebase_iid").get(0).getQuery().get("firebase_iid"));
    }

    // ---- helpers ----

    private void openSettings() {
        // The settings entry sits in the drawer's header view, so it is clicked directly without
        // opening the drawer.
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.llSettings).performClick();
        waitFor(FragmentType.SETTINGS);
    }

    /**
     * Idling after the back press lets the fragment transaction run before the caller waits for
     * the next screen.
     */
    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From FL_POINTS: the packages, then the pay screen of the one at this row. */
    private void openPackage(int position) {
        waitFor(FragmentType.FL_POINTS);
        // Waiting until the button is visible keeps the click from landing before the screen shows
        // it.
        waitUntil("the packages button", () -> view(R.id.btnChoosePackage).getVisibility() == View.VISIBLE);
        click(R.id.btnChoosePackage);
        waitFor(FragmentType.FL_POINTS_PACKAGE);
        row(R.id.rvPackages, position).performClick();
        waitFor(FragmentType.FL_POINTS_PACKAGE_PAY);
    }

    /**
     * Package 0 opens the card pay screen in these tests.
     */
    private void openCardPayment() {
        openSettings();
        click(R.id.llFLPoints);
        openPackage(0);
    }

    /**
     * Fills the new-card form with the fixed CVV 123 and asserts that pay is enabled, so the test
     * fails at once for data the form rejects.
     */
    private void enterCard(String number, String exp) {
        waitUntil("new card entry", () -> view(R.id.llNewCard).getVisibility() == View.VISIBLE);
        type(R.id.etCardNumber, number);
        type(R.id.etCardExp, exp);
        type(R.id.etCardCVV, "123");
        assertTrue("pay enabled", view(R.id.btnPay).isEnabled());
    }

    /**
     * Rows appear only once the list has been laid out, so the view holder is polled for before
     * its itemView is returned.
     */
    private View row(int recyclerId, int position) {
        RecyclerView rv = view(recyclerId);
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /**
     * Reads the newest dialog's message. Callers wait for a dialog first, because with none shown
     * getLatestAlertDialog gives null.
     */
    private String alertMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(d).getMessage().toString();
    }

    /**
     * Scans from the newest request back and returns the body of the first POST it meets. With no
     * POST it returns an empty string, so a caller's contains check fails and its wait keeps
     * polling.
     */
    private String lastPost(String path) {
        List<StubServer.Request> rs = server.requests(path);
        for (int i = rs.size() - 1; i >= 0; i--) {
            if (rs.get(i).getMethod().equals("POST")) {
                return rs.get(i).getBody();
            }
        }
        return "";
    }

    /**
     * Form values are URL-encoded as UTF-8; for example, the colon and slashes of a TermUrl become
     * %3A and %2F.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Matches an input whose name is directly followed by its value, as in name="MD" value="...".
     * When the field is absent, the assertion message shows the whole HTML.
     */
    private static String field(String html, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\" value=\"([^\"]*)\"").matcher(html);
        assertTrue(name + " in " + html, m.find());
        return m.group(1);
    }

    /**
     * Sends a url-encoded form by POST and returns the reply body as UTF-8. getInputStream throws
     * on an error status, so a failing bank or term page fails the test.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }
}
