/*
 * Lists saved payment cards followed by one trailing "new card" entry in a single RecyclerView. A
 * negative card id marks that trailing entry, and the id's sign picks both the view type and the
 * binding cast in onBindViewHolder. setItems swaps in new cards but keeps the trailing entry.
 * setSelectedCardId highlights one card, shows its forget button and hides the divider lines next
 * to it. Clicks go out through the three callbacks passed to the constructor.
 */
package ru.quarolor.app.dating.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.ItemGoToNewCardBinding;
import ru.quarolor.app.dating.databinding.ItemSavedCardBinding;
import ru.quarolor.app.dating.tasks.cloudpayments.card.CardTypeIcon;
import ru.quarolor.funlover.entity.Card;
import ru.quarolor.funlover.entity.CardType;

public class PackagePayCardAdapter extends RecyclerView.Adapter<RecyclerViewBindingHolder<ViewDataBinding>> {

    private final int ITEM_TYPE_CARD = 0;
    private final int ITEM_TYPE_MENU = 1;
    private final Runnable onForgetCardClick;
    private final Runnable onNewCardClick;
    private final List<Card> items;
    private final Consumer<Integer> onSavedCardClick;
    /**
     * Starts at 0, so until setSelectedCardId is called a card is highlighted only if its id is 0.
     */
    private int selectedCardId;

    public PackagePayCardAdapter(Runnable onForgetCardClick,
                                 Consumer<Integer> onSavedCardClick,
                                 Runnable onNewCardClick) {
        // The list ends with this placeholder of id -1, which is rendered as the new-card menu
        // entry.
        items = new ArrayList<>(Collections.singletonList(new Card(-1, CardType.UNKNOWN, "")));
        selectedCardId = 0;
        this.onForgetCardClick = onForgetCardClick;
        this.onSavedCardClick = onSavedCardClick;
        this.onNewCardClick = onNewCardClick;
    }

    public void setItems(List<Card> cards) {
        // Everything except the last element is cleared, which keeps the placeholder. With [A, B,
        // placeholder] and cards [C], the list becomes [C, placeholder].
        if (items.size() > 1) {
            items.subList(0, items.size() - 1).clear();
        }
        // New cards are inserted at the front, before the placeholder.
        items.addAll(0, cards);
        notifyDataSetChanged();
    }

    public void setSelectedCardId(int cardId) {
        this.selectedCardId = cardId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType(items.get(position));
    }

    private int itemType(Card card) {
        // Any negative id maps to the menu type, not only -1.
        return card.getId() < 0 ? ITEM_TYPE_MENU : ITEM_TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerViewBindingHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewBindingHolder<>(
                viewType == ITEM_TYPE_CARD
                        ? ItemSavedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                        : ItemGoToNewCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewBindingHolder<ViewDataBinding> holder, int position) {
        Card card = items.get(position);
        Resources res = holder.itemView.getResources();

        switch (itemType(card)) {
            case ITEM_TYPE_CARD:
                ItemSavedCardBinding cardBinding = (ItemSavedCardBinding) holder.binding();

                Integer iconRes = new CardTypeIcon(card.getCardType()).getIconRes();
                Drawable cardTypeIcon = iconRes == null ? null :
                        AppCompatResources.getDrawable(holder.itemView.getContext(), iconRes);
                cardBinding.ivCardType.setImageDrawable(cardTypeIcon);
                cardBinding.tvCardLast4.setText(res.getString(R.string.package_pay_card_last4, card.getLastDigits()));
                // The forget callback gets no card id. The button is visible only on the selected
                // card, so the caller acts on the current selection.
                cardBinding.btnForget.setOnClickListener(view -> onForgetCardClick.run());

                boolean isSelectedCard = selectedCardId == card.getId();
                cardBinding.clCard.setBackgroundResource(isSelectedCard ? R.drawable.bg_item_selected : 0);
                // The divider is hidden under the selected card and under the card just above it,
                // so the highlight has no line on either side.
                cardBinding.vBottomLine.setVisibility(isSelectedCard || isNextSelected(position) ? View.INVISIBLE : View.VISIBLE);
                cardBinding.btnForget.setVisibility(isSelectedCard ? View.VISIBLE : View.GONE);
                // A tap reports this card's id, but the adapter does not change selectedCardId
                // itself. The caller must call setSelectedCardId to move the highlight.
                cardBinding.clCard.setOnClickListener(view -> onSavedCardClick.accept(card.getId()));
                break;
            case ITEM_TYPE_MENU:
                ItemGoToNewCardBinding newCardBinding = (ItemGoToNewCardBinding) holder.binding();
                newCardBinding.clGotoNewCard.setOnClickListener(view -> onNewCardClick.run());
                break;
        }
    }

    /**
     * Returns true only when the next row is a saved card whose id equals the selection. The
     * trailing menu entry and the end of the list both give false.
     */
    private boolean isNextSelected(int position) {
        int nextPosition = position + 1;
        if (nextPosition < items.size()) {
            Card card = items.get(nextPosition);
            return (itemType(card) == ITEM_TYPE_CARD)
                    && (selectedCardId == card.getId());
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
