/*
 * Robolectric UI tests for registration, editing the own profile, the search cards, the search
 * settings, the blocked account and help, all run against the stub server. Each test signs in
 * through the base class helpers. It then taps views, idles the main looper and waits for a
 * FragmentType or a condition. Finally it checks the screen, the activity's own profile and the
 * requests the server recorded. The private helpers at the end find the page of the current search
 * card, set spinners and the birthday year, and drive the photo flow through the chooser, a
 * written camera file and the crop activity.
 */
package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;

import ru.quarolor.app.dating.api.entity.Form;
import ru.quarolor.app.dating.fragments.FragmentSettingsSearch;
import ru.quarolor.app.dating.fragments.FragmentType;
import ru.quarolor.app.dating.fragments.RegistrationSearchFragment;

/** Registration, own profile, help, the blocked account and the search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {
    /**
     * The number of a second account, used to sign in after logging out of the blocked first one.
     */
    private static final String OTHER_PHONE = "79167654321";

    @Test
    public void registrationInThreeStepsCreatesTheProfileAndUploadsThePhoto() throws Exception {
        signIn();
        waitFor(FragmentType.PASSWORD_CREATE);
        // A new number goes to PIN creation, and entering the same PIN twice confirms it.
        enterPin(R.id.pwPassword, "12345");
        enterPin(R.id.pwPassword, "12345");
        waitFor(FragmentType.REGISTRATION);
        pickPhoto(R.id.flAddPhoto);
        click(R.id.chImWoman);
        click(R.id.chDateMan);
        type(R.id.etAbout, "Люблю путешествия");
        pickBirthday(1995);
        click(R.id.btnSave);
        // Saving with no name is refused with the empty-name message. The negative button only
        // dismisses the dialog, and the registration form stays open.
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_empty_name), shadowOf(refusal).getMessage().toString());
        refusal.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(FragmentType.REGISTRATION, screen());
        type(R.id.etName, "Анна");
        click(R.id.btnSave);
        waitFor(FragmentType.REGISTRATION_INFO);
        // These are spinner positions, not values: position 1 of the smoking spinner is expected
        // to reach the server as smoking 2 in the POST checked below.
        select(R.id.spinnerSmoking, 1);
        select(R.id.spinnerHobbies, 2);
        click(R.id.btnSave);
        // The search step is checked by the top fragment's class, not by a FragmentType.
        waitUntil("the search step", () -> activity.getTopFragment() instanceof RegistrationSearchFragment);
        click(R.id.btnSave);
        waitFor(FragmentType.FORM);
        // The upload can still be running when the form screen appears, so the test waits for
        // exactly one image_upload request.
        waitUntil("the photo upload", () -> server.requests("image_upload").size() == 1);
        // findFirst().get() throws if no POST to /profile was recorded, which fails the test. The
        // body is the JSON that the next assertion searches.
        String sent = server.requests("/profile").stream().filter(r -> r.getMethod().equals("POST")).findFirst().get().getBody();
        // The body is passed as the assertion message, so a failure prints what was sent.
        assertTrue(sent, sent.contains("\"name\":\"Анна\"") && sent.contains("\"sex\":\"F\"") && sent.contains("\"smoking\":2"));
        assertEquals("Анна", activity.ownProfile().getName());
    }

    @Test
    public void editedProfileIsSavedAndItsPhotoUploaded() throws Exception {
        signInRegistered();
        drawer(R.id.tvName);
        waitFor(FragmentType.EDIT_PROFILE);
        // A different id at index 0 after the pick is how the test sees that the uploaded photo
        // has landed in the profile.
        int before = activity.ownProfile().getPhotos().get(0).id();
        pickPhoto(R.id.ivPlus);
        waitUntil("the uploaded photo", () -> activity.ownProfile().getPhotos().get(0).id() != before);
        type(R.id.etName, "Пётр");
        type(R.id.etAbout, "Хожу в горы");
        click(R.id.btnSave);
        waitFor(FragmentType.FORM);
        assertEquals("Пётр", activity.ownProfile().getName());
        assertEquals("Хожу в горы", activity.ownProfile().getInfo());
    }

    @Test
    public void editedProfileIsLeftUnsavedWhenTheUserSaysNo() {
        signInRegistered();
        drawer(R.id.tvName);
        waitFor(FragmentType.EDIT_PROFILE);
        type(R.id.etName, "Пётр");
        activity.onBackPressed();
        // Going back with unsaved edits asks whether to save. The negative answer discards the
        // edits, so the name stays the account's original one and no POST reaches /profile.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(FragmentType.FORM);
        assertEquals("Иван", activity.ownProfile().getName());
        assertEquals(0, server.requests("/profile").stream().filter(r -> r.getMethod().equals("POST")).count());
    }

    @Test
    public void editProfileWithoutAProfileDoesNotCrash() {
        signIn();
        waitFor(FragmentType.PASSWORD_CREATE);
        enterPin(R.id.pwPassword, "12345");
        enterPin(R.id.pwPassword, "12345");
        waitFor(FragmentType.REGISTRATION);
        // Opened as the drawer's profile header opens it, before any profile exists.
        activity.openEditProfileFragment();
        waitFor(FragmentType.EDIT_PROFILE);
        click(R.id.btnSave);
        activity.onBackPressed();
        waitFor(FragmentType.REGISTRATION);
    }

    @Test
    public void profileTextWithContactsIsRefusedWithTheServersMessage() {
        signInRegistered();
        drawer(R.id.tvName);
        waitFor(FragmentType.EDIT_PROFILE);
        String info = activity.ownProfile().getInfo();
        type(R.id.etAbout, "Пишите на www.example.ru");
        click(R.id.btnSave);
        // The refusal dialog is expected to carry exactly this text.
        String message = "В анкете нельзя оставлять контакты";
        // The latest dialog must still be showing, not merely have been created. String.valueOf
        // turns a null message into text that cannot match.
        waitUntil("the refusal", () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
        assertEquals(FragmentType.EDIT_PROFILE, screen());
        // The refused text must not end up in the own profile.
        assertEquals(info, activity.ownProfile().getInfo());
    }

    @Test
    public void fullProfileOpensFromTheCardAndFromTheChatTitle() {
        server.addUser("Мария", "F", "1996-03-03", 1);
        signInRegistered();
        // A card is ready once the search result has a current form.
        waitUntil("a card", () -> activity.searchResult().getCurrentForm() != null);
        tapCard(R.id.llAnimation);
        waitFor(FragmentType.FULL_FORM);
        // Opened from a card, the full profile shows the search buttons. Opened from the chat
        // title, it hides them, as checked at the end.
        assertEquals(View.VISIBLE, view(R.id.llSearchButtons).getVisibility());
        assertEquals("Мария", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
        click(R.id.btnMessage);
        waitFor(FragmentType.CHAT);
        activity.findViewById(R.id.tvToolbarTitle).performClick();
        // Idling runs anything the title click queued on the main looper before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(FragmentType.FULL_FORM);
        assertEquals(View.GONE, view(R.id.llSearchButtons).getVisibility());
    }

    @Test
    public void cardsAreSkippedWrittenToAndLiked() {
        int maria = server.addUser("Мария", "F", "1996-03-03", 1);
        int olga = server.addUser("Ольга", "F", "1994-07-07", 1);
        signInRegistered();
        waitUntil("a card", () -> activity.searchResult().getCurrentForm() != null);
        // Which of the two users comes first is not fixed, so the test reads it.
        int first = activity.searchResult().getCurrentProfileId();
        tapCard(R.id.ivBtnCancel);
        // With ids a and b, the other card is a+b−first. For example, ids 3 and 4 with 3 first
        // give 7−3 = 4.
        waitUntil("the next card", () -> activity.searchResult().getCurrentProfileId() == maria + olga - first);
        // Skipping a card sends one dislike for the skipped profile.
        assertEquals(1, server.requests("dislike/" + first).size());
        // Writing from a card opens a chat, and going back returns to the search.
        tapCard(R.id.ivBtnMessage);
        waitFor(FragmentType.CHAT);
        activity.onBackPressed();
        waitFor(FragmentType.FORM);
        tapCard(R.id.ivBtnLike);
        // The like goes to the card that followed the skip, which is the other user.
        waitUntil("the like", () -> server.requests("send_like/" + (maria + olga - first)).size() == 1);
    }

    @Test
    public void withoutFlPointsLikeAndMessageOpenFlPoints() {
        server.addUser("Мария", "F", "1996-03-03", 1);
        // The own account is created on the server with PHONE so that its points can be set to
        // zero before sign-in.
        server.addUser("Иван", "M", "1990-05-20", 1, PHONE);
        server.setFlPoints(PHONE, 0);
        signInRegistered();
        waitUntil("a card", () -> activity.searchResult().getCurrentForm() != null);
        tapCard(R.id.ivBtnLike);
        waitFor(FragmentType.FL_POINTS);
        activity.onBackPressed();
        waitFor(FragmentType.FORM);
        tapCard(R.id.ivBtnMessage);
        waitFor(FragmentType.FL_POINTS);
        // With no points, neither tap sends a like.
        assertEquals(0, server.requests("send_like").size());
    }

    @Test
    public void emptyResultOffersToSearchBeyondMyRegion() {
        server.addUser("Мария", "F", "1996-03-03", 2);
        // Мария gets 2 where the own account gets 1, and only-my-region is on, so the first search
        // yields no card with a form.
        server.addUser("Иван", "M", "1990-05-20", 1, PHONE);
        server.setOnlyMyRegion(PHONE, true);
        signIn();
        waitFor(FragmentType.PASSWORD_CREATE);
        enterPin(R.id.pwPassword, "12345");
        enterPin(R.id.pwPassword, "12345");
        // The account already has a profile, so after the PIN the app goes straight to the search
        // instead of registration.
        waitFor(FragmentType.FORM);
        // The empty card has no name, so it is found among the pager's pages by its only-my-region
        // button.
        waitUntil("the empty card", () -> currentPage() != null && currentPage().findViewById(R.id.buttonOnlyMyRegion) != null);
        View button = currentPage().findViewById(R.id.buttonOnlyMyRegion);
        assertEquals(View.VISIBLE, button.getVisibility());
        letASecondPass();
        button.performClick();
        waitUntil("the search option", () -> server.requests("search_options").size() == 1);
        // The tap turns only-my-region off on the server, after which Мария's card is expected.
        assertTrue(server.requests("search_options").get(0).getBody().contains("\"only_my_region\":false"));
        waitUntil("Мария's card", () -> activity.searchResult().getCurrentForm() != null);
    }

    @Test
    public void searchPlaceOnTheLastCardIsKeptWhenTheScreenIsRecreated() {
        server.addUser("Мария", "F", "1996-03-03", 1);
        signInRegistered();
        // A size of 2 means Мария's card plus the empty card at the end of the search.
        waitUntil("Мария's card and the end of the search", () -> activity.searchResult().getCurrentForm() != null
                && activity.searchResult().size() == 2);
        tapCard(R.id.ivBtnLike);
        // Index 1 is the empty card reached after the single like.
        waitUntil("the empty card", () -> activity.searchResult().currentIdx() == 1);
        controller.recreate();
        // recreate replaces the activity, so the field must be read again from the controller.
        activity = controller.get();
        waitFor(FragmentType.FORM);
        waitUntil("Мария's card", () -> activity.searchResult().getCurrentForm() != null);
    }

    @Test
    public void searchSettingsAreSentOnLeaving() {
        signInRegistered();
        // ivToolbarRight2 opens the search settings.
        activity.findViewById(R.id.ivToolbarRight2).performClick();
        // The test waits until the settings fragment also has a view, because the checkbox is
        // looked up in it.
        waitUntil("search settings", () -> activity.getTopFragment() instanceof FragmentSettingsSearch
                && activity.getTopFragment().getView() != null);
        click(R.id.cbOnlyMyregion);
        letASecondPass();
        // The filter is sent on leaving, not on the tap. The test expects one filter request with
        // only_my_region true, then a profile reload that carries the flag.
        activity.onBackPressed();
        waitFor(FragmentType.FORM);
        waitUntil("the filter", () -> server.requests("filter").size() == 1);
        assertTrue(server.requests("filter").get(0).getBody().contains("\"only_my_region\":true"));
        waitUntil("the profile reloaded", () -> activity.ownProfile().isOnlyMyRegion());
    }

    @Test
    public void newerProfileDateHeaderReloadsTheProfile() {
        signInRegistered();
        // Counts the profile loads so far, because exactly one more must follow the change.
        int loads = server.requests("/profile").size();
        letASecondPass();
        server.seeOnly(PHONE, "Уберите контакты из анкеты");
        // This tap is what makes the app notice the change on the server.
        activity.findViewById(R.id.ivToolbarRight).performClick();
        waitUntil("the profile reloaded", () -> activity.ownProfile().seeOnly());
        assertEquals(loads + 1, server.requests("/profile").size());
    }

    @Test
    public void blockedAccountShowsTheMessageHelpAndTheModeratorChat() {
        signInRegistered();
        // This message from id 0 is what lets the moderator chat button appear on the blocked
        // screen.
        server.sendMessage(0, PHONE, "Ваша анкета на проверке");
        server.blockProfile(PHONE, "Анкета заблокирована");
        activity.findViewById(R.id.ivToolbarRight).performClick();
        waitFor(FragmentType.BLOCKED);
        assertEquals("Анкета заблокирована", ((TextView) view(R.id.tvInfo)).getText().toString());
        // The moderator chat and help buttons become visible only later, so the test waits for
        // each of them.
        waitUntil("the moderator chat", () -> view(R.id.ivModeratorChat).getVisibility() == View.VISIBLE);
        click(R.id.ivModeratorChat);
        waitFor(FragmentType.CHAT);
        activity.onBackPressed();
        waitFor(FragmentType.BLOCKED);
        waitUntil("the help button", () -> view(R.id.ivHelp).getVisibility() == View.VISIBLE);
        click(R.id.ivHelp);
        waitFor(FragmentType.HELP_BLOCKED);
    }

    @Test
    public void blockOfOneAccountStaysWithItAfterTheLogout() {
        // A second, unblocked account with its own profile.
        server.addUser("Пётр", "M", "1988-01-01", 1, OTHER_PHONE);
        signInRegistered();
        server.blockProfile(PHONE, "Анкета заблокирована");
        activity.findViewById(R.id.ivToolbarRight).performClick();
        waitFor(FragmentType.BLOCKED);
        drawer(R.id.llSettings);
        waitFor(FragmentType.SETTINGS);
        click(R.id.llExit);
        // The positive button confirms the exit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(FragmentType.START);
        type(R.id.etPhone, OTHER_PHONE);
        click(R.id.cbAgreement);
        click(R.id.buttonVerify);
        waitFor(FragmentType.AUTH_CODE);
        enterSmsCode(server.smsCode(OTHER_PHONE));
        waitFor(FragmentType.PASSWORD_CREATE);
        enterPin(R.id.pwPassword, "54321");
        enterPin(R.id.pwPassword, "54321");
        waitFor(FragmentType.FORM);
        // The second account reaches the search, not the blocked screen, and its own name is
        // loaded.
        assertEquals("Пётр", activity.ownProfile().getName());
    }

    @Test
    public void helpSendsFeedbackAtMostOncePerMinute() {
        signInRegistered();
        drawer(R.id.llHelp);
        waitFor(FragmentType.HELP);
        click(R.id.buttonSend);
        // An empty message is refused with a toast, and nothing is sent.
        assertEquals(activity.getString(R.string.help_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.etMessage, "Не приходят сообщения");
        click(R.id.buttonSend);
        waitUntil("the feedback", () -> activity.getString(R.string.help_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.feedback().get(0).contains("Не приходят сообщения"));
        type(R.id.etMessage, "Ещё раз");
        click(R.id.buttonSend);
        // A second send within the minute is refused, and the server still holds a single
        // feedback.
        assertEquals(activity.getString(R.string.help_too_often), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedback().size());
    }

    /** Taps an item of the drawer's header. */
    private void drawer(int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id).performClick();
        // The header is view 0 of nav_view. Idling runs what the click queued before the next
        // screen is awaited.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the current search card: the one with its name, or the one with no name. */
    private View currentPage() {
        ViewPager pager = view(R.id.viewPager);
        Form form = activity.searchResult().getCurrentForm();
        // ViewPager also keeps neighbouring pages as children, so each child is matched against
        // the current form.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView name = page.findViewById(R.id.tvName);
            // With no current form, the match is the page without tvName, which is the empty card.
            // Otherwise the name text must start with the form's name, so any text after the name
            // still matches.
            if (form == null ? name == null : name != null && name.getText().toString().startsWith(form.getName())) {
                return page;
            }
        }
        // Returns null while the matching page is not laid out; callers wait or assert.
        return null;
    }

    private void tapCard(int id) {
        View page = currentPage();
        // A missing card fails here with a message instead of a NullPointerException on the next
        // line.
        assertNotNull("a card on screen", page);
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int spinnerId, int position) {
        Spinner spinner = view(spinnerId);
        spinner.setSelection(position);
        // Idling lets the spinner's selection listener run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickBirthday(int year) {
        click(R.id.tvBirthday);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_year)).setValue(year);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chooser offers a camera; its shot is cropped in the crop screen and handed back. */
    private void pickPhoto(int viewId) throws Exception {
        // FileProvider keeps the roots it read in a static map; each Robolectric test has new folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField reaches the non-public field, setAccessible allows reading it, and
        // get(null) reads it as a static.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // A camera activity for ACTION_IMAGE_CAPTURE, so the chooser the app starts has a camera
        // to offer.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(viewId);
        // Robolectric records the chooser instead of starting it, and its intent is used to send
        // the result back.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picture chooser", chooser);
        // A 300×200 image filled with one colour is written as a PNG to tempImage in the external
        // cache. The result below carries no data, so the picture must already be in that file.
        Bitmap shot = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(200, 60, 60));
        try (OutputStream out = new FileOutputStream(new java.io.File(activity.getExternalCacheDir(), "tempImage"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data returns to the app, which is then expected to start the crop
        // screen.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the crop screen", cropRequest);
        // The crop activity is built from the app's own request intent and brought up through its
        // lifecycle by setup.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the crop layout is the control that finishes with a result. That
        // result code and intent are then handed to the app as the answer to the crop request.
        layout.getChildAt(1).performClick();
        shadowOf(activity).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
