/*
 * Exercises the chat list and chat screens as a user would, against the server AppTestBase resets
 * before each test. Most tests add peers on the server, sign in through signInRegistered, have the
 * server deliver messages, then move through screens with the helpers, which tap views, dispatch
 * touches and run the main looper. Each test checks both what is shown and what the server
 * recorded in requests, messages, reports and pushAcks. Rows and bubbles are found by exact text
 * in shown TextViews, so a hidden view never matches. The last three tests call app classes
 * directly, with at most launch() for a context.
 */
package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activeandroid.query.Select;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.P2PMessagePartsUploader;
import ru.quarolor.app.dating.api.entity.ChatMessage;
import ru.quarolor.app.dating.api.entity.ChatMessagePart;
import ru.quarolor.app.dating.api.entity.ChatMessageSocket;
import ru.quarolor.app.dating.api.entity.MediaMessagePart;
import ru.quarolor.app.dating.fragments.FragmentType;
import ru.quarolor.app.dating.fragments.ImageFragment;

public class ChatsTest extends AppTestBase {
    /**
     * Second phone number, given to a peer when a test must address that peer by phone in
     * server.mark or as a sendMessage receiver.
     */
    private static final String MARIA_PHONE = "79160000002";

    @Test
    public void chatsListShowsUnreadFiltersFavouritesMutesAndDeletes() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        int olga = server.addUser("Ольга", "F", "1996-04-02", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        server.sendMessage(maria, PHONE, "Ты здесь?");
        server.sendMessage(olga, PHONE, "Добрый день");
        // The second peer is marked for PHONE with the first flag, which the favourites filter
        // below must pick out alone.
        server.mark(PHONE, olga, true, false, false);
        openChats();
        waitUntil("two chats", () -> rows().size() == 2);
        View mariaRow = row("Мария");
        // tvCount on the row shows how many unread messages came from that peer, two here.
        assertEquals("2", ((TextView) mariaRow.findViewById(R.id.tvCount)).getText().toString());

        // ivToolbarRight2 toggles the favourites filter: one tap leaves only the favourite row,
        // the next brings both back.
        tapActivityView(R.id.ivToolbarRight2);
        waitUntil("only the favourite", () -> rows().size() == 1 && row("Ольга") != null);
        tapActivityView(R.id.ivToolbarRight2);
        waitUntil("both chats again", () -> rows().size() == 2);
        // Pausing and resuming makes the list load again; the filter tapped straight after must
        // still apply once that load lands, and clear again on the next tap.
        controller.pause().resume();
        tapActivityView(R.id.ivToolbarRight2);
        waitUntil("only the favourite, tapped while the list reloads", () -> rows().size() == 1 && row("Ольга") != null);
        tapActivityView(R.id.ivToolbarRight2);
        waitUntil("both chats once more", () -> rows().size() == 2);

        // An open row has its llChat shifted left to a negative translationX; opening a second row
        // must shut the first back to zero.
        swipeLeft(row("Мария"));
        waitUntil("Maria's actions", () -> row("Мария").findViewById(R.id.llChat).getTranslationX() < 0);
        swipeLeft(row("Ольга"));
        waitUntil("Olga's actions, Maria's row closed", () -> row("Ольга").findViewById(R.id.llChat).getTranslationX() < 0
                && row("Мария").findViewById(R.id.llChat).getTranslationX() == 0);
        // llTrash drops the row, then the app must send an app_ws request carrying pkg_type 50 and
        // that peer's user_id.
        row("Ольга").findViewById(R.id.llTrash).performClick();
        waitUntil("Olga's chat gone", () -> rows().size() == 1 && row("Ольга") == null);
        waitUntil("the server hid it", () -> server.requests("app_ws").stream()
                .anyMatch(r -> r.getBody().contains("\"pkg_type\":50") && r.getBody().contains("\"user_id\":" + olga)));

        // llSound mutes the peer: the muted icon appears, and the first update_contact request in
        // this test must carry update_contact_param true.
        swipeLeft(row("Мария"));
        row("Мария").findViewById(R.id.llSound).performClick();
        waitUntil("muted icon", () -> row("Мария").findViewById(R.id.ivMuted).getVisibility() == View.VISIBLE);
        assertTrue(server.requests("update_contact").get(0).getBody().contains("\"update_contact_param\":\"true\""));
    }

    @Test
    public void chatLoadsHistorySendsShowsTheReplyAndMarksRead() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        openChat("Мария");
        waitUntil("the history", () -> texts(view(R.id.rvItems)).contains("Привет"));

        type(R.id.etValue, "Здравствуй");
        click(R.id.ivSend);
        // server.messages keeps the conversation in order, so size two means the earlier message
        // plus the one just sent, and index one is the sent text.
        waitUntil("the message on the server", () -> server.messages(PHONE, maria).size() == 2);
        assertEquals("Здравствуй", server.messages(PHONE, maria).get(1).getText());

        server.sendMessage(maria, PHONE, "Как дела?");
        waitUntil("the reply", () -> texts(view(R.id.rvItems)).contains("Как дела?"));
        // Read state is checked on the server: every message whose sender is the peer, the first
        // one and the reply, must report getRead.
        waitUntil("both replies read", () -> server.messages(PHONE, maria).stream()
                .filter(m -> m.getSenderId() == maria).allMatch(m -> m.getRead()));
        // Three adapter items match the three messages exchanged here.
        assertEquals(3, ((RecyclerView) view(R.id.rvItems)).getAdapter().getItemCount());
    }

    @Test
    public void photoIsPickedUploadedSentAndOpenedAndSaved() throws Exception {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        openChat("Мария");
        waitUntil("the history", () -> texts(view(R.id.rvItems)).contains("Привет"));
        // Gallery's query returns this path, so the file must exist before the pick; a real 40 by
        // 30 PNG is written to it.
        Gallery.picture = new File(activity.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");

        click(R.id.ivPartAdd);
        // The tap must start an activity for result with ACTION_PICK; the test then acts as the
        // picker by returning RESULT_OK with a gallery URI.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen part waits in llPartsToSend until it is sent.
        assertEquals(View.VISIBLE, view(R.id.llPartsToSend).getVisibility());
        click(R.id.ivSend);
        // The picture message is the app_ws body with pkg_type 16 and a non-empty parts_list;
        // exactly one upload_message_part request must exist for the one picture.
        waitUntil("the picture message", () -> server.requests("app_ws").stream()
                .anyMatch(r -> r.getBody().contains("\"pkg_type\":16") && !r.getBody().contains("\"parts_list\":[]")));
        assertEquals(1, server.requests("upload_message_part").size());

        // find matches only shown views, so this waits until the image bubble is on screen before
        // tapping it.
        waitUntil("the picture in the chat", () -> find(view(R.id.rvItems), R.id.ivImage) != null);
        find(view(R.id.rvItems), R.id.ivImage).performClick();
        waitFor(FragmentType.SHOW_IMAGE);
        waitUntil("the picture loaded", () -> view(R.id.frSaveBtn).getVisibility() == View.VISIBLE);
        click(R.id.frSaveBtn);
        // File.list returns null while this folder does not exist yet, hence the null check before
        // counting saved files.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/FUNLOVER");
        waitUntil("the saved copy", () -> saved.list() != null && saved.list().length == 1);

        // The same picture at an address without an extension, cached under the app's own folder.
        String part = server.requests("app_ws").stream().map(r -> Pattern.compile("\"parts_list\":\\[\"([^\"]+)\"").matcher(r.getBody()))
                .filter(Matcher::find).findFirst().get().group(1);
        // Back to the chat, then the image screen is opened directly with the path parts/ plus the
        // entry captured from parts_list.
        activity.onBackPressed();
        waitFor(FragmentType.CHAT);
        activity.openShowImageFragment(new ImageFragment.ShowImageFragmentArgs(maria, "parts/" + part, "", ""));
        waitFor(FragmentType.SHOW_IMAGE);
        waitUntil("the picture loaded", () -> view(R.id.frSaveBtn).getVisibility() == View.VISIBLE);
        click(R.id.frSaveBtn);
        // A second file in the folder means this save added a copy beside the first rather than
        // replacing it.
        waitUntil("the second copy", () -> saved.list().length == 2);
    }

    @Test
    public void chosenMessagesAreDeletedAndHistoryCleared() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Раз");
        server.sendMessage(maria, PHONE, "Два");
        openChat("Мария");
        waitUntil("the history", () -> texts(view(R.id.rvItems)).contains("Два"));

        // A long press on the bubble holding the first message opens a PopupWindow; its gvDelete
        // item is tapped, then ivTrash deletes the chosen message.
        findWithText(view(R.id.rvItems), "Раз").performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.gvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ivTrash);
        waitUntil("the first message gone", () -> !texts(view(R.id.rvItems)).contains("Раз"));
        // One message was deleted, so exactly one delete_p2p_msg request is expected.
        assertEquals(1, server.requests("delete_p2p_msg").size());
        activity.onBackPressed();
        // asked counts history requests before the chat is reopened, so the wait below needs a
        // fresh load rather than the first one.
        long asked = historyRequests();
        openChatFromList("Мария");
        waitUntil("the history again", () -> texts(view(R.id.rvItems)).contains("Два") && historyRequests() > asked);
        // Its answer comes over the socket; a person takes longer than this before the menu.
        letASecondPass();
        // Runs what was posted during the pause, so the check below sees the reloaded history with
        // the deleted message still absent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(view(R.id.rvItems)).contains("Раз"));

        // The clear is asserted straight after the menu action, with no wait: the adapter is
        // already empty and llStub shown; only the server's app_ws request with pkg_type 49 is
        // awaited.
        menu(R.id.action_clear_history);
        assertEquals(0, ((RecyclerView) view(R.id.rvItems)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.llStub).getVisibility());
        waitUntil("the server cleared it", () -> server.requests("app_ws").stream()
                .anyMatch(r -> r.getBody().contains("\"pkg_type\":49") && r.getBody().contains("\"user_id\":" + maria)));
    }

    @Test
    public void favouriteComplaintWithBlockAndUnblockFromTheChat() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        openChat("Мария");
        // Inside CHAT, ivToolbarRight is the favourite star, whose state is read through
        // drawableRes.
        tapActivityView(R.id.ivToolbarRight);
        waitUntil("the star on", () -> drawableRes(R.id.ivToolbarRight) == R.drawable.ic_star_pressed);
        tapActivityView(R.id.ivToolbarRight);
        waitUntil("the star off", () -> drawableRes(R.id.ivToolbarRight) == R.drawable.ic_star);
        // Adding to favourites goes out as a GET and removing as a DELETE on favorite/ plus the
        // peer's id, in tap order.
        assertEquals("GET", server.requests("favorite/" + maria).get(0).getMethod());
        assertEquals("DELETE", server.requests("favorite/" + maria).get(1).getMethod());

        menu(R.id.action_complain);
        waitFor(FragmentType.COMPLAINT);
        click(R.id.rbSpam);
        type(R.id.etMessage, "Реклама");
        click(R.id.cbBlock);
        click(R.id.buttonComplain);
        waitFor(FragmentType.CHATS);
        // The first report must hold the typed text and block true, because cbBlock was ticked.
        String report = server.reports().get(0);
        assertTrue(report, report.contains("Реклама") && report.contains("\"block\":true"));

        openBlackList();
        waitUntil("Maria blocked", () -> row("Мария") != null);
        // Opening the chat from its black-list row shows the blocked note, and the toolbar offers
        // action_unblock in place of action_block.
        row("Мария").findViewById(R.id.llItem).performClick();
        waitFor(FragmentType.CHAT);
        assertEquals(activity.getString(R.string.text_chat_blocked), ((TextView) view(R.id.tvBlockMessage)).getText().toString());
        assertNull(activity.toolbar.getMenu().findItem(R.id.action_block));
        menu(R.id.action_unblock);
        waitUntil("the unblocked note", () -> activity.getString(R.string.text_chat_unblocked)
                .equals(((TextView) view(R.id.tvBlockMessage)).getText().toString()));
        // Blocking here went through the complaint, so the first request on block/ for this peer
        // is the unblock DELETE.
        assertEquals("DELETE", server.requests("block/" + maria).get(0).getMethod());
    }

    @Test
    public void blackListShowsTheUserBlockedInChatAndUnblocks() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        openChat("Мария");
        menu(R.id.action_block);
        waitFor(FragmentType.BLOCK);
        // Blocking from the chat menu goes through the BLOCK screen and returns to CHATS, where
        // the peer's row must be gone.
        click(R.id.buttonBlock);
        waitFor(FragmentType.CHATS);
        waitUntil("the list without Maria", () -> row("Мария") == null);

        openBlackList();
        waitUntil("Maria blocked and the list loaded", () -> row("Мария") != null
                && !((SwipeRefreshLayout) view(R.id.swipeContainer)).isRefreshing());
        row("Мария").findViewById(R.id.ivRemove).performClick();
        waitUntil("the empty black list", () -> view(R.id.llStub).getVisibility() == View.VISIBLE);
        assertEquals(0, rows().size());
        // The block made the first request on block/ for this peer, so the DELETE from ivRemove is
        // the second.
        assertEquals("DELETE", server.requests("block/" + maria).get(1).getMethod());
    }

    @Test
    public void newMessageNotifiesAndTheTapOpensTheChat() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // Exactly one notification must appear, with the message as its text.
        waitUntil("a notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Привет", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // pause, newIntent and resume deliver the notification's saved intent to the running
        // activity as a tap would; the chat must then open and the notification be cancelled.
        controller.pause();
        controller.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        controller.resume();
        waitFor(FragmentType.CHAT);
        waitUntil("the message", () -> texts(view(R.id.rvItems)).contains("Привет"));
        waitUntil("the notification gone", () -> shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void photoWaitsForTheFirstMessageFromThePeer() {
        server.addUser("Мария", "F", "1995-03-01", 1, MARIA_PHONE);
        signInRegistered();
        // Here PHONE writes first and the peer never answers, so the add-part tap must start no
        // picker and show the not_allow_send_img alert instead.
        server.sendMessage(server.userId(PHONE), MARIA_PHONE, "Привет");
        openChat("Мария");
        waitUntil("the history", () -> texts(view(R.id.rvItems)).contains("Привет"));
        click(R.id.ivPartAdd);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.title_alert_not_allow_send_img),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void messageToAUserWhoBlockedMeIsRefused() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1, MARIA_PHONE);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        // The peer, addressed by MARIA_PHONE, marks PHONE with the second flag; a send must then
        // end in the error_user_blocked toast and leave the server with only the first message.
        server.mark(MARIA_PHONE, server.userId(PHONE), false, true, false);
        openChat("Мария");
        type(R.id.etValue, "Ответь");
        click(R.id.ivSend);
        waitUntil("the refusal", () -> activity.getString(R.string.error_user_blocked).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.messages(PHONE, maria).size());
    }

    @Test
    public void noNotificationFromAMutedSenderOrIntoTheOpenChat() {
        int maria = server.addUser("Мария", "F", "1995-03-01", 1);
        int olga = server.addUser("Ольга", "F", "1996-04-02", 1);
        signInRegistered();
        server.sendMessage(maria, PHONE, "Привет");
        // PHONE marks the second peer with the third flag, and the first peer's chat is open when
        // both write again; neither message may post a notification.
        server.mark(PHONE, olga, false, false, true);
        openChat("Мария");
        server.sendMessage(maria, PHONE, "Ты здесь?");
        server.sendMessage(olga, PHONE, "Добрый день");
        waitUntil("the message in the chat", () -> texts(view(R.id.rvItems)).contains("Ты здесь?"));
        // Three messages are sent in this test, so three push acknowledgements mean every push,
        // the marked peer's included, was handled before notifications are checked.
        waitUntil("Olga's push acknowledged", () -> server.pushAcks().size() >= 3);
        assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void moderatorChatOffersNoContactActions() {
        signInRegistered();
        // A message from id 0 makes the only chat; once opened it shows no star and an empty
        // toolbar menu.
        server.sendMessage(0, PHONE, "Добро пожаловать");
        openChats();
        waitUntil("the moderator's chat", () -> rows().size() == 1);
        rows().get(0).findViewById(R.id.llChat).performClick();
        waitFor(FragmentType.CHAT);
        assertEquals(View.GONE, activity.findViewById(R.id.ivToolbarRight).getVisibility());
        assertEquals(0, activity.toolbar.getMenu().size());
    }

    @Test
    public void sendWithNoPartsToUploadCompletesAtOnce() {
        launch();
        List<List<MediaMessagePart>> done = new ArrayList<>();
        // With an empty part list the uploader calls its callback once with an empty list, already
        // by the time upload returns.
        new P2PMessagePartsUploader(new ArrayList<>(), activity, done::add).upload();
        assertEquals(1, done.size());
        assertTrue(done.get(0).isEmpty());
    }

    @Test
    public void pictureOnlyMessageKeptInTheDatabaseIsNotEmpty() {
        launch();
        List<MediaMessagePart> parts = new ArrayList<>();
        parts.add(new MediaMessagePart(new ChatMessagePart("a.png", "image", "media/a.png", 10)));
        // A message with no text and one image part, saved and read back through a Select on
        // seqId, must not count as empty.
        new ChatMessage(7, 1, 2, System.currentTimeMillis(), null, parts).save();
        ChatMessage kept = new Select().from(ChatMessage.class).where("seqId = ?", 7).executeSingle();
        assertFalse(kept.isEmpty());
    }

    @Test
    public void receivedMessageWithAPictureCanBePassedOnSerialized() throws Exception {
        ChatMessageSocket received = Dating.gson.fromJson("{\"msg_id\":1,\"sender_id\":1,\"receiver_id\":2,"
                + "\"parts_list\":[{\"file_name\":\"a.png\",\"part_type\":\"image\",\"part_url\":\"media/a.png\","
                + "\"part_size\":10}]}", ChatMessageSocket.class);
        // writeObject throws NotSerializableException if anything reachable is not Serializable,
        // so both the parsed socket message and a ChatMessage built from it must serialize.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(received);
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new ChatMessage(received));
    }

    // ---- helpers ----

    private void openChats() {
        // ivToolbarRight opens the chat list from the screen signInRegistered ends on; in CHAT the
        // same view is the favourite star.
        tapActivityView(R.id.ivToolbarRight);
        waitFor(FragmentType.CHATS);
    }

    private void openChat(String name) {
        // Goes through the toolbar first, so it needs a screen whose toolbar offers the chats
        // icon.
        openChats();
        waitUntil("the chat of " + name, () -> row(name) != null);
        row(name).findViewById(R.id.llChat).performClick();
        waitFor(FragmentType.CHAT);
    }

    private void openChatFromList(String name) {
        // Unlike openChat, expects CHATS to be showing already, as after a back press from a chat.
        waitFor(FragmentType.CHATS);
        waitUntil("the chat of " + name, () -> row(name) != null);
        row(name).findViewById(R.id.llChat).performClick();
        waitFor(FragmentType.CHAT);
    }

    private long historyRequests() {
        // Counts app_ws bodies containing pkg_type 48; after a chat is reopened the test expects
        // this count to grow.
        return server.requests("app_ws").stream().filter(r -> r.getBody().contains("\"pkg_type\":48")).count();
    }

    private void openBlackList() {
        tapActivityView(R.id.llSettings);
        waitFor(FragmentType.SETTINGS);
        click(R.id.llBlackList);
        waitFor(FragmentType.BLACK_LIST);
    }

    /** Taps an item of the screen's options menu, which must offer it. */
    private void menu(int id) {
        // Idles first so a pending menu rebuild has run; the item must exist, and
        // performIdentifierAction runs it as if selected.
        shadowOf(Looper.getMainLooper()).idle();
        Menu m = activity.toolbar.getMenu();
        assertNotNull("menu item " + activity.getResources().getResourceEntryName(id), m.findItem(id));
        m.performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int drawableRes(int id) {
        // The drawable's shadow gives the resource id it was created from, so icon states compare
        // as resource ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search returning the first view with this id that is shown, meaning it and all
     * its ancestors are visible; null when none is.
     */
    private static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable bubble that shows this text. */
    private static View findWithText(View v, String text) {
        // getTouchables lists the touchable views under v; the first llChat among them with a
        // shown text exactly equal to the given one is the bubble.
        for (View r : ((ViewGroup) v).getTouchables()) {
            if (r.getId() == R.id.llChat && texts(r).contains(text)) {
                return r;
            }
        }
        return null;
    }

    /** The phone's gallery: answers the picked picture's file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before the provider is created; query reads it on every
         * call, and a null here makes query throw.
         */
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Whatever URI or projection is asked, one row is returned with the DATA column
            // holding the picture's absolute path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picture.getAbsolutePath()});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A finger drags the row from its right edge to its left edge. */
    private void swipeLeft(View row) {
        // Touches go straight to the row in its own coordinates at half its height. For a width of
        // 300: down at 290, moves at 260, 230 and on to 20, up at 10.
        float y = row.getHeight() / 2f;
        float w = row.getWidth();
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
        for (float x = w - 40; x > 10; x -= 30) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapActivityView(int id) {
        // Searches the whole activity, toolbar and side views included, where click searches only
        // the top fragment's view; the view must be visible.
        View v = activity.findViewById(id);
        assertEquals("visible", View.VISIBLE, v.getVisibility());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the list shows. */
    private List<View> rows() {
        // Returns only the rows the RecyclerView has attached as children, not every adapter item.
        RecyclerView rv = view(R.id.rvItems);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    private View row(String name) {
        // First row with a shown TextView whose text equals the name exactly; null when no row
        // matches.
        for (View r : rows()) {
            if (texts(r).contains(name)) {
                return r;
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A TextView counts only if shown; groups are searched recursively, so a hidden group
        // contributes nothing, its children not being shown.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
