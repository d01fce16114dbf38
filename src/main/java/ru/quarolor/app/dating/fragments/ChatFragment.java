/*
 * Runs the chat screen with one contact: it shows cached and server messages in a sorted list,
 * sends text with at most one picked image, and lets the user select messages and delete them on
 * the server. On view restore, initContent runs once per instance to prune messages past the
 * contact's blackout and load the database cache into chatItems, then initContentView wires the
 * views and the adapter that shares that list. onResume asks for the newest 20 messages; the
 * activity then feeds results back through onHistoryReceived, showNewMessageInChat and
 * updateNewMessage. sendProgress acts as a send lock, and selectedMessages is used only while
 * selection mode is on.
 */
package ru.quarolor.app.dating.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.ChatRecyclerAdapter;
import ru.quarolor.app.dating.adapters.DbCachedList;
import ru.quarolor.app.dating.api.ApiActionDelegate;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.P2PMessagePartsUploader;
import ru.quarolor.app.dating.api.entity.ChatMessage;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.api.entity.MediaMessagePart;
import ru.quarolor.app.dating.api.entity.NewMsgRespSocket;
import ru.quarolor.app.dating.databinding.FragmentChatBinding;
import ru.quarolor.app.dating.tasks.StartActivityRequestCode;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.picture.Avatar;
import ru.quarolor.app.dating.tasks.picture.Picture;
import ru.quarolor.funlover.action.DeleteP2PMessages;
import ru.quarolor.funlover.entity.ApiResp;

public class ChatFragment extends BaseP2PFragment {

	private static final String TAG = ChatFragment.class.getSimpleName();

	private ChatRecyclerAdapter adapter;
	/**
	 * Set when the block item is removed from the menu (contact blacklisted, status unknown, or
	 * feedback admin); sending a message clears a blacklist, so the menu is then rebuilt.
	 */
	private boolean invalidateMenuOnMsgSend = false;
	private FragmentChatBinding binding;
	/**
	 * Holds both the progress bar visibility and the send lock: while it is VISIBLE,
	 * onSendMessageClick returns at once, and only clearPartsToSend or initContentView set it back
	 * to INVISIBLE.
	 */
	private int sendProgress = View.INVISIBLE;

	public boolean messageSelectMode;
	/**
	 * Null until selection mode is first entered, so select and unselect calls before that do
	 * nothing.
	 */
	private List<Long> selectedMessages = null;

	/**
	 * Makes initContent run once per fragment instance, so the blackout delete and the database
	 * load are not repeated on later view restores.
	 */
	private boolean historyLoaded = false;

	/**
	 * Orders by time and breaks ties by message id; two messages both at 1000 ms with ids 7 and 5
	 * sort as 5, then 7.
	 */
	private final Comparator<ChatMessage> comparator = (ChatMessage m1, ChatMessage m2) -> {
		int result = Long.compare(m1.getMsg_datetime(), m2.getMsg_datetime());
		if (result == 0)
			result = Long.compare(m1.getMsg_id(), m2.getMsg_id());
		return result;
	};

	/**
	 * Both where placeholders get the contact's user id in initContent, so the cache holds
	 * messages this contact sent or received.
	 */
	private final DbCachedList<ChatMessage> chatItems = new DbCachedList<ChatMessage>("CHAT_ITEMS", ChatMessage.class, comparator, "senderId = ? OR receiverId = ?") {
		@Override
		protected void deleteRecord(ChatMessage item) {
			// A record is removed from the local table by its message id, not by its row identity.
			new Delete()
					.from(modelClass)
					.where("msgId = ?", item.getMsg_id())
					.execute();
		}

		@Override
		public Type typeOfGenericT() {
			return new TypeToken<List<ChatMessage>>(){}.getType();
		}
	};


	/**
	 * Starts empty, so updateFavoriteImage does nothing before setupToolbar runs or for a feedback
	 * admin; the weak reference lets a favorite request that finishes late skip a button that has
	 * already been collected.
	 */
	private WeakReference<ImageView> favoriteBtn = new WeakReference<>(null);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
		return binding.getRoot();
	}

	@Override
	public FragmentType fragmentType() {
		return FragmentType.CHAT;
	}

	@Override
	public void setupToolbar(MainToolbar toolbar) {
		super.setupToolbar(toolbar, true);
		toolbar.setTitle(contact, true, this::onTitleClick);
		toolbar.btnHome().setVisibility(View.VISIBLE);
		if (contact.isFeedbackAdmin()) {
			toolbar.btnRight().setVisibility(View.GONE);
		} else {
			favoriteBtn = new WeakReference<>(toolbar.btnRight());
			updateFavoriteImage();
			toolbar.btnRight().setOnClickListener(v -> onFavoriteClick());
			toolbar.btnRight().setVisibility(View.VISIBLE);
		}
		toolbar.tvCancel().setVisibility(View.GONE);
		toolbar.tvCancel().setOnClickListener(v ->
			activity.onBackPressed()
		);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (messageSelectMode) {
			inflater.inflate(R.menu.empty_menu, menu);
		} else {
			inflater.inflate(R.menu.chat_menu, menu);
			invalidateMenuOnMsgSend = false;
			// isBlacklisted is a Boolean, so a null status also hides Block, while Unblock below
			// is shown only for an explicit TRUE.
			if (!Boolean.FALSE.equals(contact.isBlacklisted()) || contact.isFeedbackAdmin()) {
				menu.removeItem(R.id.action_block);
				invalidateMenuOnMsgSend = true;
			}
			if (!Boolean.TRUE.equals(contact.isBlacklisted()) || contact.isFeedbackAdmin()) {
				menu.removeItem(R.id.action_unblock);
			}
			if (contact.isFeedbackAdmin()) {
				menu.removeItem(R.id.action_complain);
				menu.removeItem(R.id.action_clear_history);
				menu.removeItem(R.id.action_delete_chat);
			}
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void initContent() {
		// EMPTY is compared by identity, so only that exact shared instance counts as no contact.
		if (contact == Contact.EMPTY || historyLoaded) {
			return;
		}

		historyLoaded = true;
		// Local messages for this contact dated at or before blackoutMillis are deleted before the
		// cache loads, so they never reach the list.
		if (contact.blackoutMillis() > 0) {
			new Delete()
					.from(ChatMessage.class)
					.where("(senderId = ? or receiverId = ?) and msgDatetime <= ?",
							contact.getUserId(),
							contact.getUserId(),
							contact.blackoutMillis())
					.execute();
		}

		chatItems.setWhereArgs(contact.getUserId(), contact.getUserId());
		chatItems.loadFromDb();
		recalcReceivedMsg();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// Until the activity has its data, no content or view wiring happens; a later restore does
		// it.
		if (!activity.dataInitialized()) {
			return;
		}

		initContent();

		initContentView();
	}

	/**
	 * Counts only while the stored count is zero, so repeat calls don't add twice; three peer
	 * messages in the list give a count of 3. This count is what allows image sending in
	 * requestImageForP2P.
	 */
	private void recalcReceivedMsg() {
		if (contact.getSentByPeerMsgCount() == 0) {
			for (ChatMessage item : chatItems.items()) {
				if (item.getSender_id() == contact.getUserId()) {
					contact.incSentByPeerMsgCount();
				}
			}
		}
	}

	private void initContentView() {
		binding.rvItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
		binding.rvItems.addOnLayoutChangeListener(this::onLayoutChange);

		new Avatar(contact).show(activity, binding.ivProfile);

		// The adapter reads the same chatItems list, so every add, remove or clear on it must be
		// followed by an adapter notification, which the list methods take the adapter for.
		adapter = new ChatRecyclerAdapter(activity, mContext, this, chatItems, contact.getUserId(), position -> activity.hideKeyboard());
		binding.rvItems.setAdapter(adapter);

		binding.swipeContainer.setOnRefreshListener(() -> {
			// Pull to refresh asks for the page before the oldest loaded message, or the newest
			// page (id 0) when the list is empty; the spinner is stopped at once, not when the
			// reply arrives.
			requestHistory(chatItems.isEmpty() ? 0 : chatItems.get(0).getMsg_id());
			binding.swipeContainer.setRefreshing(false);
		});

		ViewGroup.LayoutParams layoutParams = binding.ivProfile.getLayoutParams();
		// Integer division: an imageDimension of 300 gives a 100 by 100 avatar.
		layoutParams.width = MainActivity.imageDimension / 3;
		layoutParams = binding.ivProfile.getLayoutParams();
		layoutParams.height = MainActivity.imageDimension / 3;

		binding.ivSend.setOnClickListener(view -> onSendMessageClick());
		binding.ivTrash.setOnClickListener(view -> onDeleteMessage());
		updateUIAndScrollToBottom();

		// A see-only own profile hides the send bar and shows a notice that opens profile editing;
		// with no own profile, sending stays allowed.
		if (activity.ownProfile() == null || !activity.ownProfile().seeOnly()) {
			binding.llSeeonly.setVisibility(View.GONE);
			binding.llSend.setVisibility(View.VISIBLE);
		} else {
			binding.tvSeeOnlyMessage.setText(activity.ownProfile().seeOnlyMsg());
			binding.llSeeonly.setOnClickListener(view -> activity.openEditProfileFragment());
			binding.llSeeonly.setVisibility(View.VISIBLE);
			binding.llSend.setVisibility(View.GONE);
		}

		binding.llPartsToSend.setVisibility(View.GONE);
		sendProgress = View.INVISIBLE;
		activity.runOnUiThread(() -> binding.imageSendProgressBar.setVisibility(sendProgress));

		binding.ivPartAdd.setOnClickListener(view -> requestImageForP2P());
		binding.ivPartDel.setOnClickListener(view -> clearPartsToSend());

		// Any picked image is dropped when the view is rebuilt, matching the hidden preview bar
		// above.
		partsToSend.clear();
	}

	// The list got shorter (e.g. the keyboard opened): keep the last message visible
	private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The 100 ms delay lets the list finish its new layout before scrolling to the last item;
		// in selection mode the position is kept.
		if (bottom < oldBottom && !messageSelectMode) {
			binding.rvItems.postDelayed(() -> {
				RecyclerView.Adapter adapter = binding.rvItems.getAdapter();
				if (adapter != null) {
					int itemCount = adapter.getItemCount();
					if (itemCount > 0)
						binding.rvItems.smoothScrollToPosition(itemCount - 1);
				}
			}, 100);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (contact != Contact.EMPTY) {
			// Clears pending notifications for this contact, since the chat is now on screen, then
			// asks for the newest history page.
			activity.notificationsServiceConnection().doAction(service -> {
				service.p2pMessagesClear(contact.getUserId());
				return Unit.INSTANCE;
			});
			requestHistory(0);
		}
	}

	@Override
	public void onDestroy() {
		// Hiding the keyboard may throw while the fragment is torn down; the error is only logged.
		try {
			activity.hideKeyboard();
		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
		}

		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Leaving selection mode here restores the toolbar buttons and send bar for whoever shows
		// next.
		selectMessageModeOff();
		super.onStop();
	}

	private void requestHistory(long lastMessageId) {
		if (contact != Contact.EMPTY) {
			// Page size is 20; a lastMessageId of 0 means the newest page, and the reply comes
			// back through onHistoryReceived.
			activity.requestMessageHistory(contact.getUserId(), 20, lastMessageId);
		}
	}

	/**
	 * Scrolls to where the last returned message now sits in the sorted list: if it lands at index
	 * 19, the list scrolls to 19. With nothing returned it only updates the stub and banner.
	 */
	private void updateUIAndScrollToList(List<ChatMessage> items) {
		if (items.isEmpty()) {
			updateUI(-1);
		} else {
			updateUI(chatItems.items().indexOf(items.get(items.size() - 1)));
		}
	}

	private void updateUIAndScrollToBottom() {
		// An empty adapter gives -1, which updateUI treats as no scroll.
		updateUI(adapter.getItemCount() - 1);
	}

	private void updateUI(int scrollIndex) {
		if (chatItems.isEmpty()) {
			binding.llStub.setVisibility(View.VISIBLE);
		} else {
			binding.llStub.setVisibility(View.GONE);
			if (scrollIndex >= 0) {
				binding.rvItems.scrollToPosition(scrollIndex);
			}
		}

		// A blacklist shows the blocked banner; once unblocked, by an unblock request or by
		// sending a message, the unblocked banner shows instead.
		if (Boolean.TRUE.equals(contact.isBlacklisted())) {
			binding.tvBlockMessage.setText(R.string.text_chat_blocked);
			binding.tvBlockMessage.setVisibility(View.VISIBLE);
		} else if (contact.recoveredFromBlacklist()) {
			binding.tvBlockMessage.setText(R.string.text_chat_unblocked);
			binding.tvBlockMessage.setVisibility(View.VISIBLE);
		} else {
			binding.tvBlockMessage.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		activity.hideKeyboard();

		switch (item.getItemId()) {

			case R.id.action_block:
				activity.openBlockFragment(contact.getUserId());
				break;

			case R.id.action_complain:
				activity.openComplaintFragment(contact.getUserId());
				break;

			case R.id.action_unblock:
				blockRemoveRequest(this::onBlockRemoveComplete);
				break;

			case R.id.action_clear_history:
				if (contact != Contact.EMPTY) {
					// Clearing history also drops this contact's cached pictures and empties the
					// list; updateUI then shows the empty stub.
					activity.clearHistory(contact.getUserId());
					activity.pictureCache(contact.getUserId()).clear();
					chatItems.clear(adapter);
				}
				updateUI(-1);
				break;

			case R.id.action_delete_chat:
				// Deleting the chat hides the contact and closes the screen after clearing local
				// items.
				if (contact != Contact.EMPTY) {
					activity.pictureCache(contact.getUserId()).clear();
					chatItems.clear(adapter);
					activity.hideContact(contact.getUserId());
					activity.onBackPressed();
				}
				break;

		}

		return super.onOptionsItemSelected(item);
	}

	private void sendChatMessage(int receiverId, String message, List<MediaMessagePart> parts) {
		// Input and parts are reset before the emptiness check, so even an empty send releases the
		// send lock through clearPartsToSend.
		binding.etValue.setText("");
		clearPartsToSend();
		List<String> partIds = new ArrayList<>();
		if (parts != null) {
			for (MediaMessagePart part : parts) {
				partIds.add(part.temporaryPartId());
			}
		}

		if (Utils.isEmptyString(message) && partIds.isEmpty())
			return;

		// The seq id returned by the activity is stored on the local copy; updateNewMessage later
		// finds this copy by that id when the server confirms it.
		int seqId = activity.sendMessage(receiverId, message, partIds);
		chatItems.add(
				new ChatMessage(
						seqId,
						activity.ownProfileId(),
						contact.getUserId(),
						System.currentTimeMillis(),
						message, parts),
				adapter, false);
		contact.resetLastMessageDt();
		// Sending to a blacklisted contact clears the blacklist locally and marks it as recovered,
		// which switches the banner and back button handling.
		if (Boolean.TRUE.equals(contact.isBlacklisted())) {
			contact.setBlacklisted(false);
			contact.setRecoveredFromBlacklist(true);
		}

		if (invalidateMenuOnMsgSend)
			activity.invalidateOptionsMenu();

		updateUIAndScrollToBottom();
	}

	private void onDeleteMessage() {
		// With no contact or an empty selection, no request is sent, but the toast still shows and
		// selection mode ends without removing anything.
		if (contact != Contact.EMPTY && selectedMessages != null && selectedMessages.size() > 0) {
			// The ids sent are copied, so only those are removed here once the server has deleted
			// them; messages selected while the request runs stay on screen.
			List<Long> deleting = new ArrayList<>(selectedMessages);
			new DeleteP2PMessages(activity.flClient(), contact.getUserId(), deleting)
					.perform(new ApiActionDelegate<ApiResp>(activity) {
						@Override
						public void onSuccessUI(ApiResp result) {
							onDeleteMessageSuccess(deleting);
						}
					});
		} else {
			onDeleteMessageSuccess(null);
		}
	}

	private void onDeleteMessageSuccess(List<Long> deletedMessages) {
		activity.runToast("Сообщения удалены");
		selectMessageModeOffAndRefresh(deletedMessages);
	}

	private void onSendMessageClick() {
		// Ignores taps while a send is in progress.
		if (sendProgress != View.INVISIBLE)
			return;

		sendProgress = View.VISIBLE;
		binding.imageSendProgressBar.setVisibility(sendProgress);
		String message = binding.etValue.getText().toString().trim();
		if (contact != Contact.EMPTY) {
			int receiverId = contact.getUserId();
			if (partsToSend.isEmpty()) {
				// Empty text with no image only clears the parts, which also releases the lock.
				if (!message.isEmpty()) {
					sendChatMessage(receiverId, message, new ArrayList<>());
				} else {
					clearPartsToSend();
				}
			} else {
				// Images are uploaded first; the uploader's callback then sends the text together
				// with the uploaded parts.
				P2PMessagePartsUploader uploader = new P2PMessagePartsUploader(partsToSend, activity, result -> sendChatMessage(receiverId, message, result));
				uploader.upload();
			}
		}
	}

	private void onTitleClick(View view) {
		activity.openFullFormFragment(contact.getUserId(), FullFormFragment.Mode.CONTACT);
	}

	private void updateFavoriteImage() {
		if (favoriteBtn.get() == null)
			return;

		int resource = contact.isFavorite() ? R.drawable.ic_star_pressed : R.drawable.ic_star;
		favoriteBtn.get().setImageResource(resource);
	}

	private void onFavoriteClick() {
		if (contact != Contact.EMPTY) {
			// The subscriber refreshes the star icon once the server answers; the call made
			// depends on the current favorite state, so each tap toggles it.
			ApiSubscriber subscriber = new RefreshContactSubscriber(this::updateFavoriteImage);
			if (contact.isFavorite()) {
				activity.processWithValidJWT(jwt -> Dating.httpApi(activity, jwt).favoriteRemove(contact.getUserId()).subscribe(subscriber));
			} else {
				activity.processWithValidJWT(jwt -> Dating.httpApi(activity, jwt).favorite(contact.getUserId()).subscribe(subscriber));
			}
		}
	}

	public boolean showNewMessageInChat(ChatMessage message) {
		// Returns false for messages of other chats or empty ones, leaving them to the caller.
		if (message.belongsTo(contact.getUserId()) && !message.isEmpty()) {
			chatItems.add(message, adapter, true);
			updateUIAndScrollToBottom();
			activity.notificationsServiceConnection().doAction(service -> {
				service.p2pMessagesClear(contact.getUserId());
				return Unit.INSTANCE;
			});

			if (message.getSender_id() == contact.getUserId()) {
				contact.incSentByPeerMsgCount();
			}

			ArrayList<Long> ids = new ArrayList<>();
			ids.add(message.getMsg_id());
			// The new message is marked read right away, whoever sent it, since the chat is open.
			activity.sendMessageRead(ids);

			return true;
		}
		return false;
	}

	public void onHistoryReceived(List<ChatMessage> history) {
		// Only the first message is checked for belonging to this chat; the whole batch is treated
		// as this contact's.
		if (history != null && history.size() > 0 && history.get(0).belongsTo(contact.getUserId())) {
			Log.e(TAG, "Messages received: " + history.size());

			// addAll returns the list of added items, used below to pick the scroll position.
			List<ChatMessage> items = chatItems.addAll(history, adapter);
			recalcReceivedMsg();

			updateUIAndScrollToList(items);

			ArrayList<Long> toRead = new ArrayList<>();
			for (ChatMessage message : history) {
				// Only peer messages not yet in state "R" (any case) are reported as read.
				if (!"R".equalsIgnoreCase(message.getMsg_state()) && message.getSender_id() == contact.getUserId()) {
					toRead.add(message.getMsg_id());
				}
			}
			if (!toRead.isEmpty()) {
				activity.sendMessageRead(toRead);
			}
		}
	}

	public void updateNewMessage(NewMsgRespSocket message) {
		// A seq id of zero or less cannot match a local send, so it is ignored.
		if (message.seqId() <= 0)
			return;

		// Searches from the newest end, where pending sends sit, and updates, redraws and saves
		// only the first match.
		for (int i = chatItems.size() - 1; i >= 0; i--) {
			ChatMessage m = chatItems.get(i);
			if (m.getSeq_id() == message.seqId()) {
				m.updateNewMessage(message);
				adapter.notifyItemChanged(i);
				m.save();
				break;
			}
		}
	}

	@Override
	public boolean onBackPressedSpecialProcess() {
		// After an unblock, back goes to the chat list instead of the normal back step.
		if (contact != Contact.EMPTY && contact.recoveredFromBlacklist()) {
			selectMessageModeOff();
			activity.openChatsFragment();
			return true;
		}

		// In selection mode, back only leaves that mode.
		if (messageSelectMode) {
			selectMessageModeOffAndRefresh(null);
			return true;
		}

		return false;
	}

	private void onBlockRemoveComplete() {
		contact.setRecoveredFromBlacklist(true);
		activity.invalidateOptionsMenu();
		updateUI(-1);
	}

	private void requestImageForP2P() {
		// An image can be attached only after the peer has sent at least one message, and only one
		// at a time: the picker opens only while no part is pending.
		if (contact.getSentByPeerMsgCount() > 0) {
			if (partsToSend.isEmpty()) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(intent, StartActivityRequestCode.P2P_IMAGE_SELECT);
				} catch (Exception e) {
					Log.e(TAG, "Can not start pick photo activity", e);
					activity.runToast(R.string.title_photo_select_request_error);
				}
			}
		} else {
			activity.runAlertDialog(R.string.empty_alert_title, getString(R.string.title_alert_not_allow_send_img), null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Handles only the image picker's result when it returned data.
		if (requestCode == StartActivityRequestCode.P2P_IMAGE_SELECT && resultCode == Activity.RESULT_OK && result != null) {
			onP2pPartSelected(result.getData());
		}
	}

	private void onP2pPartSelected(Uri imageUri) {
		if (imageUri != null) {
			partsToSend.add(imageUri);
			// The preview bar is shown only once an image is actually picked.
			new Picture(this).load(imageUri).into(binding.ivPart);
			binding.llPartsToSend.setVisibility(View.VISIBLE);
		}
	}

	private void clearPartsToSend() {
		partsToSend.clear();
		binding.llPartsToSend.setVisibility(View.GONE);
		sendProgress = View.INVISIBLE;
		// The visibility change is posted with runOnUiThread so it lands on the UI thread
		// whichever thread calls this.
		activity.runOnUiThread(() -> binding.imageSendProgressBar.setVisibility(sendProgress));
	}

	private final List<Uri> partsToSend = new ArrayList<>();

	public void selectMessageModeOn() {
		// Each entry starts with an empty selection; the toolbar's home and right buttons give way
		// to Cancel, the delete bar replaces the send bar, and the menu is rebuilt empty.
		if (!messageSelectMode) {
			selectedMessages = new ArrayList<>();
			messageSelectMode = true;
			activity.toolbar.findViewById(R.id.ivToolbarBtnHome).setVisibility(View.GONE);
			activity.toolbar.findViewById(R.id.ivToolbarRight).setVisibility(View.GONE);
			activity.toolbar.findViewById(R.id.tvCancel).setVisibility(View.VISIBLE);
			binding.llDelete.setVisibility(View.VISIBLE);
			binding.llSend.setVisibility(View.GONE);
			activity.invalidateOptionsMenu();
		}
	}

	/**
	 * Removes the deleted messages from the list; null or empty leaves the list untouched but still
	 * refreshes the adapter.
	 */
	private void selectMessageModeOffAndRefresh(List<Long> deletedMessages) {
		if (messageSelectMode) {
			selectMessageModeOff();
			if (deletedMessages != null && !deletedMessages.isEmpty()) {
				// Removes only the ids the server confirmed, matched by message id.
				chatItems.removeIf(it -> deletedMessages.contains(it.getMsg_id()));
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void selectMessageModeOff() {
		if (messageSelectMode) {
			messageSelectMode = false;
			activity.toolbar.findViewById(R.id.ivToolbarBtnHome).setVisibility(View.VISIBLE);
			// The right button stays hidden for a feedback admin, as in setupToolbar.
			activity.toolbar.findViewById(R.id.ivToolbarRight).setVisibility(contact.isFeedbackAdmin() ? View.GONE : View.VISIBLE);
			activity.toolbar.findViewById(R.id.tvCancel).setVisibility(View.GONE);
			binding.llDelete.setVisibility(View.GONE);
			binding.llSend.setVisibility(View.VISIBLE);

			activity.invalidateOptionsMenu();
		}
	}

	public boolean messageSelectMode() {
		return messageSelectMode;
	}

	public boolean isMessageSelected(long messageId) {
		return selectedMessages != null && selectedMessages.contains(messageId);
	}

	public void selectMessage(long messageId) {
		if (selectedMessages != null && !selectedMessages.contains(messageId)) {
			selectedMessages.add(messageId);
			updateSelectedMessagesCount();
		}
	}

	public void unselectMessage(long messageId) {
		if (selectedMessages != null) {
			// Boxing to Long makes remove drop the id itself; a plain long would go to remove(int)
			// and drop by position instead.
			selectedMessages.remove(Long.valueOf(messageId));
			updateSelectedMessagesCount();
		}
	}

	private void updateSelectedMessagesCount() {
		// With no selection the trash icon is swapped for its disabled version, so delete cannot
		// be tapped.
		binding.tvDeleteTitle.setText(getString(R.string.selected_messages_count, selectedMessages.size()));
		if (selectedMessages.size() == 0) {
			binding.ivTrash.setVisibility(View.GONE);
			binding.ivTrashOff.setVisibility(View.VISIBLE);
		} else {
			binding.ivTrash.setVisibility(View.VISIBLE);
			binding.ivTrashOff.setVisibility(View.GONE);
		}
	}

}
