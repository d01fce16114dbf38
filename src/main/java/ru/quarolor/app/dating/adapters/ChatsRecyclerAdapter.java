/*
 * Binds each Contact from a DbCachedContactList into a swipeable chat row showing name, unread
 * count, last message, time, avatar, favorite mark and mute state. The swipe callbacks share
 * swipedItem to track one open row, so starting a swipe on another row animates the previous one
 * closed. Tapping a row reports its current adapter position to the OnItemClickListener. The
 * revealed right-side actions either toggle mute through the activity and then refresh that row,
 * or hide and remove the chat and then redraw the whole list.
 */
package ru.quarolor.app.dating.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.databinding.ItemChatBinding;
import ru.quarolor.app.dating.tasks.TimeUtils;
import ru.quarolor.app.dating.tasks.picture.Avatar;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Адаптер списка чатов.
 */
public class ChatsRecyclerAdapter extends RecyclerView.Adapter<ChatsRecyclerAdapter.ItemViewHolder> {
    private final MainActivity activity;
    private final DbCachedContactList items;
    private final LayoutInflater layoutInflater;
    /**
     * Avatar side in pixels, an eighth of the width passed in; for a 1080 px width this gives 135.
     */
    private final int imageSize;
    private final OnItemClickListener onItemClickListener;
    /**
     * The row whose right action area is currently revealed, or null. Every holder's swipe
     * listener reads and writes this one field because all of them are created by this adapter.
     */
    private SwipeLayout swipedItem = null;

    public ChatsRecyclerAdapter(MainActivity activity,
                                DbCachedContactList items,
                                int widthPx,
                                OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.imageSize = widthPx / 8;
        this.onItemClickListener = onItemClickListener;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChatBinding binding = ItemChatBinding.inflate(layoutInflater, parent, false);
        binding.llSwipeContent.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onSwipeClampReached(SwipeLayout swipeLayout, boolean left) {

            }

            // Starting to swipe any row other than the open one closes the open one, which keeps
            // at most one row revealed.
            @Override
            public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {
                // закрываем ранее открытый элемент
                if (swipedItem != null && swipeLayout != swipedItem) {
                    swipedItem.animateReset();
                }
            }

            @Override
            public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {

            }

            // Reaching the right sticky edge while moving left means the row is closing, so no row
            // stays recorded as open. Otherwise this row becomes the open one.
            @Override
            public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToLeft) {
                if (moveToLeft) {
                    swipedItem = null;
                } else {
                    swipedItem = swipeLayout;
                }
            }
        });
        return new ItemViewHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ChatsRecyclerAdapter.ItemViewHolder holder, int position) {
        ItemChatBinding binding = holder.getBinding();
        Contact chatObject = items.get(position);

        binding.tvName.setText(chatObject.nameNotEmpty(activity));
        // A zero or negative count hides the badge with INVISIBLE rather than GONE, so the rest of
        // the row keeps its layout.
        if (chatObject.getUnread_counter() > 0) {
            binding.tvCount.setText(String.valueOf(chatObject.getUnread_counter()));
            binding.tvCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvCount.setVisibility(View.INVISIBLE);
        }
        binding.tvContent.setText(chatObject.getLastMessageText());
        binding.tvTime.setText(TimeUtils.formatMessageDate(activity, chatObject.getLastMessageDt()));

        // The layout params are changed in place before the avatar loads, so the image view is
        // square at imageSize whatever the layout file sets.
        binding.ivImage.getLayoutParams().width = imageSize;
        binding.ivImage.getLayoutParams().height = imageSize;
        new Avatar(chatObject).show(activity, binding.ivImage);
        // Rows alternate colors: even positions are transparent and odd ones use chats_data_bg.
        binding.llChat.setBackgroundColor(position % 2 == 0
                ? Color.TRANSPARENT
                : activity.getResources().getColor(R.color.chats_data_bg));
        binding.ivFavorite.setVisibility(chatObject.isFavorite() ? View.VISIBLE : View.INVISIBLE);

        binding.llChat.setOnClickListener(v -> {
            // The holder's adapter position is read at click time rather than the bound position,
            // so the index stays correct after rows above it were inserted or removed.
            onItemClickListener.onItemClick(holder.getAdapterPosition());
        });

        boolean muted = chatObject.muted();
        binding.ivMuted.setVisibility(muted ? View.VISIBLE : View.INVISIBLE);
        // The icon and label show the action a tap will perform. A muted chat offers unmute with
        // the sound icon, and an unmuted one offers mute.
        binding.ivSound.setImageDrawable(AppCompatResources.getDrawable(activity, muted ? R.drawable.ic_sound : R.drawable.ic_mute));
        binding.tvSound.setText(muted ? R.string.contact_unmute : R.string.contact_mute);

        // необходимо сбросить результат возможного предыдущего анимированного открытия
        binding.llSwipeContent.reset();
        // правая область с действиями должна быть кликабельной
        binding.llSwipeRight.setClickable(true);

        // These lambdas capture the Contact and position bound now, and they are replaced on every
        // rebind.
        binding.llSound.setOnClickListener(c -> onMuteClick(chatObject, binding.llSwipeContent, position));
        binding.llTrash.setOnClickListener(b -> onTrashClick(chatObject, binding.llSwipeContent));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onMuteClick(Contact chatObject,
                             SwipeLayout swipeLayout,
                             int position) {
        // The callback may arrive off the main thread, so the swipe reset and the row refresh are
        // posted to the UI thread. Only the position captured at bind time is refreshed.
        activity.toggleMute(chatObject, __ -> {
            activity.runOnUiThread(() -> {
                swipeLayout.animateReset();
                notifyItemChanged(position);
            });
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onTrashClick(Contact chatObject, SwipeLayout swipeLayout) {
        // The shared Contact.EMPTY placeholder is ignored, so a trash tap on it does nothing.
        if (chatObject != Contact.EMPTY) {
            int receiverId = chatObject.getUserId();
            // The steps run in this order: the user's cached pictures are cleared, the contact is
            // hidden through the activity, and it is removed from the cached contacts before the
            // list is redrawn.
            activity.pictureCache(receiverId).clear();
            activity.hideContact(receiverId);
            activity.removeCachedContact(chatObject);
            activity.runToast("Чат удален");

            swipeLayout.animateReset();
            // A full refresh is used instead of a single-item removal notice. After a deletion,
            // every later row also changes parity and therefore background color.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with its chat after a removal.
        return position;
    }

    static public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemChatBinding binding;

        ItemViewHolder(ItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemChatBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
