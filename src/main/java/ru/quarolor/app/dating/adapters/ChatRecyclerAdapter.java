/*
 * Displays one conversation with a single contact as a scrolling list of message bubbles, choosing
 * among six layouts by message direction and by whether it carries a media part, text, or both.
 * RecyclerView asks getItemViewType for an ordinal, onCreateViewHolder maps it back to a holder
 * class, and each holder's onBindViewHolder fills its binding using shared helpers for day labels,
 * sender gaps, images and selection checkboxes. A long press opens a full-screen popup copy of the
 * message positioned near the original, from which message selection mode can be entered.
 * Selection state lives in ChatFragment and is read again on every bind, so the adapter rebinds
 * everything after changing it.
 */
package ru.quarolor.app.dating.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.ChatMessage;
import ru.quarolor.app.dating.api.entity.MediaMessagePart;
import ru.quarolor.app.dating.databinding.ItemMessageComboLeftBinding;
import ru.quarolor.app.dating.databinding.ItemMessageComboRightBinding;
import ru.quarolor.app.dating.databinding.ItemMessageLeftBinding;
import ru.quarolor.app.dating.databinding.ItemMessagePartLeftBinding;
import ru.quarolor.app.dating.databinding.ItemMessagePartRightBinding;
import ru.quarolor.app.dating.databinding.ItemMessageRightBinding;
import ru.quarolor.app.dating.fragments.ChatFragment;
import ru.quarolor.app.dating.fragments.ImageFragment;
import ru.quarolor.app.dating.tasks.TimeUtils;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.picture.CachedPicture;
import ru.quarolor.app.dating.tasks.picture.ChatPictureExtension;
import ru.quarolor.app.dating.tasks.picture.Picture;

/**
 * Messages are read by position from the shared DbCachedList, so the list must not change without
 * a matching notify call, or positions and view types fall out of step.
 */
public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used for inflating rows, loading animations and formatting dates; the popup instead
     * uses the activity's inflater.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final DbCachedList<ChatMessage> items;
    /**
     * Id of the chat partner; a message whose receiver equals it is drawn on the right side, and
     * it also selects the activity's picture cache.
     */
    private final int contactId;
    private final MainActivity mActivity;
    private final OnItemClickListener clickListener;
    private final ChatFragment fragment;

    public ChatRecyclerAdapter(MainActivity activity, Context context, ChatFragment fragment, DbCachedList<ChatMessage> items, int contactId, OnItemClickListener clickListener) {
        this.mActivity = activity;
        this.mContext = context;
        this.fragment = fragment;
        this.items = items;
        this.contactId = contactId;
        this.clickListener = clickListener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int contactId() {
        return contactId;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(items.get(position)).ordinal();

    }
    /**
     * Two independent tests pick the layout: direction (receiver equals contactId means right) and
     * content (no parts means plain text, parts without text means PART, parts with text means
     * COMBO). For example, a message to the contact with one part and the text "hi" yields
     * COMBO_RIGHT. A null message falls back to TEXT_LEFT.
     */
    private ChatRecyclerAdapter.MsgType getItemViewType(ChatMessage message){
        if (message != null){
            boolean right = (message.getReceiver_id() == contactId);
            // An empty part list is treated the same as a null one, so such messages are laid out
            // as plain text.
            if ((message.parts() == null) || (message.parts().isEmpty())) { // нет частей
                if (right) return ChatRecyclerAdapter.MsgType.TEXT_RIGHT;
                else return ChatRecyclerAdapter.MsgType.TEXT_LEFT;
            } else {
                if (Utils.isEmptyString(message.getMsg_text())){ // часть, нет текста
                    if (right) return ChatRecyclerAdapter.MsgType.PART_RIGHT;
                    else return ChatRecyclerAdapter.MsgType.PART_LEFT;
                }
                else {  // комбо: часть, текст
                    if (right) return ChatRecyclerAdapter.MsgType.COMBO_RIGHT;
                    else return ChatRecyclerAdapter.MsgType.COMBO_LEFT;
                }
            }
        } else return ChatRecyclerAdapter.MsgType.TEXT_LEFT;
    }

    /**
     * Only the first part is ever shown; it is cast to MediaMessagePart, so every part in the list
     * is expected to be of that type. Returns null when there are no parts, which showImage turns
     * into a hidden view.
     */
    public MediaMessagePart imagePart(ChatMessage msg) {
        if ((msg.parts() == null) || (msg.parts().isEmpty())) {
            return null;
        } else {
            return (MediaMessagePart) msg.parts().get(0);
        }
    }

    /**
     * Picks the picture source in order: the remote URL if present, otherwise the local file path,
     * but only while the part also has a temporary id. If neither applies, or part is null, the
     * ImageView is hidden and nothing is loaded.
     */
    public void showImage(ImageView iv, MediaMessagePart part, final boolean addTransformations, View.OnClickListener l) {
        String pictureSource = null;
        boolean isLocal = false;
        if (part == null) {
            iv.setVisibility(View.GONE);
            return;
        } else {
            if (!Utils.isEmptyString(part.partURL())) {
                pictureSource = part.partURL();
            } else {
                if (!Utils.isEmptyString(part.localFilePath()) && (part.temporaryPartId()) != null) {
                    pictureSource = part.localFilePath();
                    isLocal = true;
                } else {
                    iv.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // The view is made visible again before loading, because recycled holders may have had it
        // hidden by an earlier message with no usable source.
        iv.setVisibility(View.VISIBLE);
        // Sets the view's bounds to zero size before the new load starts.
        iv.layout(0,0,0,0);
        RequestOptions o = new RequestOptions();
        // ChatPictureExtension builds the chat picture options; addTransformations is true for
        // image-only bubbles and false for combo bubbles and popup previews.
        o = o.apply(ChatPictureExtension.chatPictureTransformation(new RequestOptions(), mContext, addTransformations));
        // Local files load through a plain Picture and get no click listener, so an image that
        // only exists locally cannot open the full-screen viewer. Remote images go through the
        // contact's picture cache and receive the supplied listener.
        if (isLocal) {
            new Picture(fragment).load(pictureSource).apply(o).into(iv);
            iv.setOnClickListener(null);
        } else {
            new CachedPicture(fragment, mActivity.pictureCache(contactId())).load(pictureSource).apply(o).into(iv);
            iv.setOnClickListener(l);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always an ordinal produced by getItemViewType, so byOrdinal maps it back to
        // the same MsgType constant.
        switch (ChatRecyclerAdapter.MsgType.byOrdinal(viewType)) {
            case TEXT_LEFT: return new ChatRecyclerAdapter.ItemHolderTextLeft(ItemMessageLeftBinding.inflate(mInflater, parent, false));
            case PART_LEFT: return new ChatRecyclerAdapter.ItemHolderPartLeft(ItemMessagePartLeftBinding.inflate(mInflater, parent, false));
            case PART_RIGHT: return new ChatRecyclerAdapter.ItemHolderPartRight(ItemMessagePartRightBinding.inflate(mInflater, parent, false));
            case COMBO_LEFT: return new ChatRecyclerAdapter.ItemHolderComboLeft(ItemMessageComboLeftBinding.inflate(mInflater, parent, false));
            case COMBO_RIGHT: return new ChatRecyclerAdapter.ItemHolderComboRight(ItemMessageComboRightBinding.inflate(mInflater, parent, false));
            // TEXT_RIGHT is reached through the default branch.
            default: return new ChatRecyclerAdapter.ItemHolderTextRight(ItemMessageRightBinding.inflate(mInflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created above extends BaseItemViewHolder, so this check always passes for
        // this adapter's own holders.
        if (holder instanceof BaseItemViewHolder) {
            BaseItemViewHolder vh = (BaseItemViewHolder) holder;
            vh.onBindViewHolder(position, items.get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows a slot rather than a message and
        // changes whenever messages are inserted above it.
        return position;
    }

    /**
     * getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is no longer bound,
     * and that value is passed on unchanged.
     */
    private void onItemClick(RecyclerView.ViewHolder vh) {
        clickListener.onItemClick(vh.getAdapterPosition());
    }
    /**
     * Returning false while selection mode is on leaves the long press unconsumed and shows no
     * popup. Otherwise the method builds a full-screen focusable popup showing a copy of the
     * message and a menu, then returns true.
     */
    private boolean onLongClick(View itemView, ChatMessage message) {
        if (fragment.messageSelectMode()) return false;

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.chat_msg_menu, null, false);

        // MATCH_PARENT in both directions plus focusable=true makes the popup cover the screen and
        // take touches, so a tap outside the copy reaches the content view's dismiss listener.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);

        // The same type decision as the list is reused, so the popup shows the sub-layout that
        // matches the bubble the user pressed.
        ChatRecyclerAdapter.MsgType msgType = getItemViewType(message);

        // Stays null for the two image-only types, which have no text view; the null check further
        // down relies on this.
        TextView tvMessage = null;

        // show text message viewer
        LinearLayout llPopupWindow = popupWindow.getContentView().findViewById(R.id.llPopupWindow);
        LinearLayout llPopupMenu = popupWindow.getContentView().findViewById(R.id.llPopupMenu);
        // The menu's gravity is changed on its existing LinearLayout params, aligning it to the
        // same side as the bubble: START for left messages and END for right ones.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llPopupMenu.getLayoutParams();

        // Every branch below assigns tvTime, which Java needs before its use after the chain.
        TextView tvTime;
        if (msgType == MsgType.TEXT_LEFT) {
            popupWindow.getContentView().findViewById(R.id.llMsgLeft).setVisibility(View.VISIBLE);
            tvMessage = popupWindow.getContentView().findViewById(R.id.tvMessageLeft);
            tvTime = popupWindow.getContentView().findViewById(R.id.tvTimeLeft);

            lp.gravity = Gravity.START;
            llPopupMenu.setLayoutParams(lp);
        } else if (msgType== MsgType.TEXT_RIGHT) {
            popupWindow.getContentView().findViewById(R.id.llMsgRight).setVisibility(View.VISIBLE);
            tvMessage = popupWindow.getContentView().findViewById(R.id.tvMessageRight);
            tvTime = popupWindow.getContentView().findViewById(R.id.tvTimeRight);

            lp.gravity = Gravity.END;
            llPopupMenu.setLayoutParams(lp);
        }
        else if (msgType== MsgType.COMBO_LEFT) {
            popupWindow.getContentView().findViewById(R.id.llMsgComboLeft).setVisibility(View.VISIBLE);
            tvMessage = popupWindow.getContentView().findViewById(R.id.tvMessageComboLeft);
            tvTime = popupWindow.getContentView().findViewById(R.id.tvTimeComboLeft);

            ImageView imageView = popupWindow.getContentView().findViewById(R.id.ivImageComboLeft);
            MediaMessagePart part = imagePart(message);
            // Combo previews pass false and no listener, so the image is shown without the extra
            // transformations and without a click action.
            showImage(imageView, part, false, null);

            lp.gravity = Gravity.START;
            llPopupMenu.setLayoutParams(lp);
        }
        else if (msgType== MsgType.COMBO_RIGHT) {
            popupWindow.getContentView().findViewById(R.id.llMsgComboRight).setVisibility(View.VISIBLE);
            tvMessage = popupWindow.getContentView().findViewById(R.id.tvMessageComboRight);
            tvTime = popupWindow.getContentView().findViewById(R.id.tvTimeComboRight);

            ImageView imageView = popupWindow.getContentView().findViewById(R.id.ivImageComboRight);
            MediaMessagePart part = imagePart(message);
            showImage(imageView, part, false, null);

            lp.gravity = Gravity.END;
            llPopupMenu.setLayoutParams(lp);
        }
        else if (msgType== MsgType.PART_RIGHT) {
            popupWindow.getContentView().findViewById(R.id.llMsgPartRight).setVisibility(View.VISIBLE);

            ImageView imageView = popupWindow.getContentView().findViewById(R.id.ivImagePartRight);
            MediaMessagePart part = imagePart(message);
            showImage(imageView, part, true, null);

            tvTime = popupWindow.getContentView().findViewById(R.id.tvTimePartRight);

            lp.gravity = Gravity.END;
            llPopupMenu.setLayoutParams(lp);
        } else {    // PART_LEFT
            popupWindow.getContentView().findViewById(R.id.llMsgPartLeft).setVisibility(View.VISIBLE);

            ImageView imageView = popupWindow.getContentView().findViewById(R.id.ivImagePartLeft);
            MediaMessagePart part = imagePart(message);
            // Image-only previews pass true, matching the transformations used for image-only
            // bubbles in the list.
            showImage(imageView, part, true, null);

            tvTime = popupWindow.getContentView().findViewById(R.id.tvTimePartLeft);

            lp.gravity = Gravity.START;
            llPopupMenu.setLayoutParams(lp);
        }

        if (tvMessage != null) {
            tvMessage.setText(message.getMsg_text());
        }

        tvTime.setText(TimeUtils.formatChatTime(message.getMsg_datetime()));

        // The menu action enters selection mode with this message already selected.
        popupWindow.getContentView().findViewById(R.id.gvDelete).setOnClickListener(v -> {
            showSelectedVersion(popupWindow, message.getMsg_id());
        });

        // top is the bubble's upper edge inside the list, moved down past the day label when that
        // label is visible, so the popup copy lines up with the bubble and not with the label.
        float top = itemView.getTop() + ((itemView.findViewById(R.id.tvDay).getVisibility() == View.VISIBLE) ? itemView.findViewById(R.id.tvDay).getHeight() : 0);
        // bottom adds the height of the send bar found in the root view, so the fit test also
        // keeps clear of the send bar.
        float bottom = itemView.getBottom() + itemView.getRootView().findViewById(R.id.llSend).getHeight();

        // Height of the default display in pixels, taken from the deprecated Display.getHeight
        // call.
        int height = mActivity.getWindowManager().getDefaultDisplay().getHeight();

        // Three placements are possible. A bubble cut off at the top is pinned one margin from the
        // top. A bubble whose bottom ends above the limit is placed at its own top plus the
        // toolbar height. Any other bubble is pushed up so the copy and menu fit above the screen
        // bottom.
        if (top <= 0) { // селектед-итем верхней границей выходит за пределы экрана
            llPopupWindow.setY(mActivity.getResources().getDimensionPixelSize(R.dimen.message_popup_window_margin));
        } else {    // селектед-итем полностью в зоне видимости
            // The limit is the screen height minus the menu height minus two margins. For example,
            // with a height of 2000, a menu of 200 and a margin of 16, the limit is 1768, so a
            // bottom of 1500 keeps the bubble at its own top.
            if ((top > 0) && ( bottom < (height - mActivity.getResources().getDimensionPixelSize(R.dimen.popup_menu_height) - 2 * mActivity.getResources().getDimensionPixelSize(R.dimen.message_popup_window_margin)))) { // находится в видимой зоне толко с отступом
                llPopupWindow.setY(top + mActivity.toolbar.getHeight());
            } else {
                // Continuing that example with an item height of 300, the copy is placed at y =
                // 2000 - 300 - 32 - 200 = 1468.
                llPopupWindow.setY(height - itemView.getHeight() - 2 * mActivity.getResources().getDimensionPixelSize(R.dimen.message_popup_window_margin)
                - mActivity.getResources().getDimensionPixelSize(R.dimen.popup_menu_height));
            }
        }
        // Gravity.TOP with zero offsets anchors the full-screen popup at the top. The copy's place
        // inside it comes only from the setY call above.
        popupWindow.showAtLocation(itemView, Gravity.TOP,0, 0);
        // Touches that no child handles, outside the copy and menu, close the popup.
        popupWindow.getContentView().setOnClickListener(v -> popupWindow.dismiss());
        return true;
    }
    /**
     * The order is deliberate: mode and selection are stored in the fragment first, then
     * notifyDataSetChanged rebinds every row, so bindMessageSelectControl shows all checkboxes
     * with the new state. Finally the popup is closed.
     */
    private void showSelectedVersion(PopupWindow window, long msgId) {
        fragment.selectMessageModeOn();
        fragment.selectMessage(msgId);
        notifyDataSetChanged();
        window.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does nothing when there is no media part. Otherwise the image viewer opens with the contact
     * id, the part URL, the message time formatted as day.month.year, a literal word, then
     * hours:minutes, and the message text as a caption.
     */
    private void openImageFragment(MediaMessagePart part, ChatMessage message) {
        String date;
        if (part != null) {
            // Uses the device's default locale for formatting, while the literal word between date
            // and time is fixed in the pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy' в 'HH:mm", Locale.getDefault());
            date = sdf.format(new Date(message.getMsg_datetime()));

            mActivity.openShowImageFragment(new ImageFragment.ShowImageFragmentArgs(contactId(), part.partURL(), date, message.getMsg_text()));
        }
    }

    /**
     * Типы сообщений
     */
    private enum MsgType {
        /**
         * Ordinals 0 to 5 serve as RecyclerView view types, so reordering these constants changes
         * the type values but keeps the mapping consistent inside one run.
         */
        TEXT_LEFT, TEXT_RIGHT, PART_LEFT, PART_RIGHT, COMBO_LEFT, COMBO_RIGHT;

        /**
         * Scans values() linearly and throws for any number outside 0 to 5, such as 6 or -1.
         */
        static MsgType byOrdinal(int ordinal) {
            for (ChatRecyclerAdapter.MsgType t : ChatRecyclerAdapter.MsgType.values()) {
                if (t.ordinal() == ordinal) return t;
            }
            throw new IllegalArgumentException("No MsgType constant with ordinal " + ordinal);
        }
    }

    /**
     * Базовый класс ViewHolder для Chat сообщений
     */
    public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the generic type; each subclass casts it to the binding class matching the
         * layout onCreateViewHolder inflated for it.
         */
        private final ViewDataBinding binding;
        /**
         * Loaded once per holder and restarted on each bind, so every rebind replays the fade-in
         * on the bubble.
         */
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);

        /**
         * Конструктор ViewHolder
         *
         * @param binding на обрабатываемый элемент
         */
        public BaseItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * @return связь с текущим View
         */
        public ViewDataBinding binding() {
            return binding;
        }

        /**
         * Вывод метки даты для сообщения, если это первое сообщение или дата сообщения на этой позиции не совпадает с предыдущей.
         *
         * @param tvDay     для вывода даты в нужном форматированном виде
         * @param position  позиция в списке
         * @param chatMessage на позиции
         */
        protected void setDateLabel(TextView tvDay, int position, ChatMessage chatMessage) {
            // Hidden first so a recycled row does not keep a label from its previous message. It
            // is shown only for position 0 or when the day value differs from the previous item's.
            // For example, positions 4 and 5 on the same day leave row 5 without a label.
            tvDay.setVisibility(View.GONE);
            // dateMillis is compared for exact equality with the previous message's value, so it
            // must already be reduced to the day for grouping to work.
            if ((position <= 0) || (chatMessage.dateMillis() != items.get(position - 1).dateMillis())) {
                tvDay.setText(msgDate(chatMessage));
                tvDay.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Получить время сообщения
         *
         * @param msg сообщение для вывода времени сообщения
         * @return время сообщения
         */
        protected String msgTime(ChatMessage msg) {
            return TimeUtils.formatChatTime(msg.getMsg_datetime());
        }

        /**
         * Получить дату сообщения
         *
         * @param msg, для которого вывести дату
         * @return дата сообщения
         */
        protected String msgDate(ChatMessage msg) {
            return TimeUtils.formatChatDate(mContext, msg.dateMillis());
        }

        /**
         * Установить видимость разделителя Spacer после последнего сообщения в стопке у одного и того же отправителя
         *
         * @param position     позиция сообщения
         * @param spSenderChangeGap для обработки видимости
         */
        protected void setSenderChangeGap(int position, Space spSenderChangeGap) {
            // The gap appears under a message only when the next one has a different sender, which
            // marks the end of a run. The last item never gets a gap, because it has no next
            // message to compare with.
            int vis = View.GONE;
            if (position + 1 < items.size()) {
                if (items.get(position).getSender_id() != items.get(position + 1).getSender_id()) {
                    vis = View.VISIBLE;
                }
            }
            spSenderChangeGap.setVisibility(vis);
        }

        /**
         * Любой из дочерних классов может обработать сообщение любым способом, но дополнительно вызвать метод, чтобы
         * проверить видимость чекбоксов на сообщении и изменить их состояние.
         * @param cbMsgSelect для показа и обработки чекбоксов
         * @param msgId идентификатор сообщения, на которое может быть нажат чекбокс
         */
        protected void bindMessageSelectControl(CheckBox cbMsgSelect, long msgId) {
            // The checkbox is shown only in selection mode. Its checked state and click listener
            // are refreshed from the fragment on each bind, so recycled rows show the right state
            // for their current message.
            boolean isChecked;
            boolean selectModeIsOn = fragment.messageSelectMode();

            cbMsgSelect.setVisibility(selectModeIsOn ? View.VISIBLE : View.GONE);

            if (selectModeIsOn) {
                isChecked = fragment.isMessageSelected(msgId);
                cbMsgSelect.setChecked(isChecked);
                // isChecked is read after the click, when the box has already toggled, so it holds
                // the new state that is sent to the fragment.
                cbMsgSelect.setOnClickListener((v) -> {
                    if (cbMsgSelect.isChecked()) fragment.selectMessage(msgId);
                    else fragment.unselectMessage(msgId);
                });
            }
        }

        /**
         * Обработчик индивидуальной обработки для элемента
         *
         * @param position для идентификации сообщения в списке
         * @param chatMessage на позиции
         */
        public abstract void onBindViewHolder(int position, ChatMessage chatMessage);
    }

    public class ItemHolderTextRight extends ChatRecyclerAdapter.BaseItemViewHolder {
        public ItemHolderTextRight(ViewDataBinding binding) {
            super(binding);
        }

        /**
         * Order matters here: setDateLabel must run before the tvDay visibility check below, so
         * the label only animates when it was just made visible.
         */
        @Override
        public void onBindViewHolder(int position, ChatMessage chatMessage) {
            ItemMessageRightBinding b = (ItemMessageRightBinding) binding();
            setDateLabel(b.tvDay, position, chatMessage);
            setSenderChangeGap(position, b.spSenderChangeGap);
            b.tvTime.setText(msgTime(chatMessage));
            // The row itself, not the item at bind time, is passed, so the position is read when
            // the click happens.
            b.llChat.setOnClickListener((v) -> onItemClick(ItemHolderTextRight.this));
            // itemView, the whole row including the day label, is what onLongClick measures for
            // placing the popup.
            b.llChat.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            b.tvTitle.setText(chatMessage.getMsg_text());
            b.llChat.startAnimation(anim);
            if (b.tvDay.getVisibility() == View.VISIBLE) b.tvDay.startAnimation(anim);
            bindMessageSelectControl(b.cbMsgSelect, chatMessage.getMsg_id());
        }
    }


    public class ItemHolderComboRight extends ChatRecyclerAdapter.BaseItemViewHolder {
        public ItemHolderComboRight(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void onBindViewHolder(int position, ChatMessage chatMessage) {
            ItemMessageComboRightBinding b = (ItemMessageComboRightBinding) binding();
            setDateLabel(b.tvDay, position, chatMessage);
            setSenderChangeGap(position, b.spSenderChangeGap);
            b.tvTime.setText(msgTime(chatMessage));
            b.llChat.setOnClickListener((v) -> onItemClick(ItemHolderComboRight.this));
            b.llChat.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            // The image needs its own long-press listener, because its click listener would
            // otherwise take the touch away from the bubble's long press.
            b.ivImage.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            b.tvTitle.setText(chatMessage.getMsg_text());
            b.llChat.startAnimation(anim);
            if (b.tvDay.getVisibility() == View.VISIBLE) b.tvDay.startAnimation(anim);

            MediaMessagePart mPart = imagePart(chatMessage);
            // mPart is final for this bind, so the click opens the image of the message bound when
            // the listener was set.
            showImage(b.ivImage, mPart, false, (v) -> openImageFragment(mPart, chatMessage));
            bindMessageSelectControl(b.cbMsgSelect, chatMessage.getMsg_id());
        }
    }

    public class ItemHolderTextLeft extends ChatRecyclerAdapter.BaseItemViewHolder {
        public ItemHolderTextLeft(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void onBindViewHolder(int position, ChatMessage chatMessage) {
            ItemMessageLeftBinding b = (ItemMessageLeftBinding) binding();
            setDateLabel(b.tvDay, position, chatMessage);
            setSenderChangeGap(position, b.spSenderChangeGap);
            b.tvTime.setText(msgTime(chatMessage));
            b.llChat.setOnClickListener((v) -> onItemClick(ItemHolderTextLeft.this));
            b.llChat.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            b.tvTitle.setText(chatMessage.getMsg_text());
            b.llChat.startAnimation(anim);
            if (b.tvDay.getVisibility() == View.VISIBLE) b.tvDay.startAnimation(anim);
            bindMessageSelectControl(b.cbMsgSelect, chatMessage.getMsg_id());
        }
    }

    public class ItemHolderComboLeft extends ChatRecyclerAdapter.BaseItemViewHolder {
        public ItemHolderComboLeft(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void onBindViewHolder(int position, ChatMessage chatMessage) {
            ItemMessageComboLeftBinding b = (ItemMessageComboLeftBinding) binding();
            setDateLabel(b.tvDay, position, chatMessage);
            setSenderChangeGap(position, b.spSenderChangeGap);
            b.tvTime.setText(msgTime(chatMessage));
            b.llChat.setOnClickListener((v) -> onItemClick(ItemHolderComboLeft.this));
            b.llChat.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            b.ivImage.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            b.tvTitle.setText(chatMessage.getMsg_text());
            b.llChat.startAnimation(anim);
            if (b.tvDay.getVisibility() == View.VISIBLE) b.tvDay.startAnimation(anim);

            MediaMessagePart mPart = imagePart(chatMessage);
            showImage(b.ivImage, mPart, false, (v) -> openImageFragment(mPart, chatMessage));
            bindMessageSelectControl(b.cbMsgSelect, chatMessage.getMsg_id());
        }
    }

    /**
     * Image-only bubbles set no click listener on llChat, so they never report onItemClick; a long
     * press on the image opens the popup and a tap opens the viewer.
     */
    public class ItemHolderPartRight extends ChatRecyclerAdapter.BaseItemViewHolder {
        public ItemHolderPartRight(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void onBindViewHolder(int position, ChatMessage chatMessage) {
            ItemMessagePartRightBinding b = (ItemMessagePartRightBinding) binding();
            setDateLabel(b.tvDay, position, chatMessage);
            setSenderChangeGap(position, b.spSenderChangeGap);
            b.tvTime.setText(msgTime(chatMessage));
            b.llChat.startAnimation(anim);
            if (b.tvDay.getVisibility() == View.VISIBLE) b.tvDay.startAnimation(anim);

            // Set before showImage so the long press works even when the image has no remote URL
            // and therefore no click listener.
            b.ivImage.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            MediaMessagePart mPart = imagePart(chatMessage);
            showImage(b.ivImage, mPart, true, (v) -> openImageFragment(mPart, chatMessage));
            bindMessageSelectControl(b.cbMsgSelect, chatMessage.getMsg_id());

        }
    }

    /**
     * Mirror of ItemHolderPartRight for received image-only messages, using the left layout
     * binding.
     */
    public class ItemHolderPartLeft extends ChatRecyclerAdapter.BaseItemViewHolder {
        public ItemHolderPartLeft(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void onBindViewHolder(int position, ChatMessage chatMessage) {
            ItemMessagePartLeftBinding b = (ItemMessagePartLeftBinding) binding();
            setDateLabel(b.tvDay, position, chatMessage);
            setSenderChangeGap(position, b.spSenderChangeGap);
            b.tvTime.setText(msgTime(chatMessage));
            b.llChat.startAnimation(anim);
            if (b.tvDay.getVisibility() == View.VISIBLE) b.tvDay.startAnimation(anim);

            b.ivImage.setOnLongClickListener((v) -> onLongClick(itemView, chatMessage));
            MediaMessagePart mPart = imagePart(chatMessage);
            showImage(b.ivImage, mPart, true, (v) -> openImageFragment(mPart, chatMessage));
            bindMessageSelectControl(b.cbMsgSelect, chatMessage.getMsg_id());
       }
    }

    /**
     * Интерфейс взаимодействия с базовым классом для обработки события нажатия на элемент.
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position from the row's click, which may be -1 if the row was no
         * longer bound.
         */
        void onItemClick(int position);
    }
}
