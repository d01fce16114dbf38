/*
 * Displays contacts from a DbCachedContactList in a RecyclerView, one row per list entry, built
 * from ItemBlackListBinding. Each row shows a square avatar sized to an eighth of the given width,
 * plus the contact's name and last message text. A tap on the row or on its remove icon goes to
 * the caller's listener with the holder's current position and a flag saying which was tapped.
 */
package ru.quarolor.app.dating.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.databinding.ItemBlackListBinding;
import ru.quarolor.app.dating.tasks.picture.Avatar;

public class BlackListRecyclerAdapter extends RecyclerView.Adapter<BlackListRecyclerAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        /**
         * isRemove is true for a tap on the remove icon and false for a tap on the row itself.
         */
        void onItemClick(int position, boolean isRemove);
    }

    private final LayoutInflater layoutInflater;
    private final DbCachedContactList items;
    private final MainActivity activity;
    private final int imageSize;
    private final OnItemClickListener onItemClickListener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemBlackListBinding binding;

        public ItemViewHolder(ItemBlackListBinding itemBlackListBinding) {
            super(itemBlackListBinding.getRoot());
            binding = itemBlackListBinding;
        }

        public ItemBlackListBinding getBinding() {
            return binding;
        }
    }

    public BlackListRecyclerAdapter(MainActivity activity, DbCachedContactList items, int width, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.items = items;
        // Integer division truncates, so a width of 1080 gives a 135 px avatar side.
        this.imageSize = width / 8;
        this.onItemClickListener = onItemClickListener;
        // The inflater is fetched once here and reused for every row this adapter creates.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public BlackListRecyclerAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlackListRecyclerAdapter.ItemViewHolder(ItemBlackListBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlackListRecyclerAdapter.ItemViewHolder holder, int position) {
        final ItemBlackListBinding itemBinding = holder.getBinding();
        // The list is read by adapter position, so its size must match getItemCount.
        final Contact item = items.get(position);

        // Rows alternate backgrounds: even positions get Color.TRANSPARENT, which as a color int
        // is 0, and odd positions get chats_data_bg. Because the color depends on position,
        // rows must be rebound when positions shift.
        itemBinding.llItem.setBackgroundColor(position % 2 == 0 ?
                Color.TRANSPARENT : activity.getResources().getColor(R.color.chats_data_bg));

        // Both sides get the same value, so the avatar is always square.
        itemBinding.ivImage.getLayoutParams().width = imageSize;
        itemBinding.ivImage.getLayoutParams().height = imageSize;

        new Avatar(item).show(activity, itemBinding.ivImage);

        itemBinding.tvName.setText(item.nameNotEmpty(activity));
        itemBinding.tvContent.setText(item.getLastMessageText());

        // The position is read when the click happens rather than captured at bind time, so it
        // stays current after rows move; it can be RecyclerView.NO_POSITION while the holder is
        // pending layout.
        itemBinding.llItem.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition(), false));
        itemBinding.ivRemove.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition(), true));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever it moves.
        return position;
    }
}
