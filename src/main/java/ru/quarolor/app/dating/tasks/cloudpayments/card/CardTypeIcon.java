/*
 * Maps a card type to its drawable resource id; a null or unlisted type gives null, which CardUI
 * turns into a cleared icon.
 */
package ru.quarolor.app.dating.tasks.cloudpayments.card;

import ru.quarolor.app.dating.R;
import ru.quarolor.funlover.entity.CardType;

/**
 * The icon of a card type; none for an unknown type.
 */
public class CardTypeIcon {

    private final CardType cardType;

    public CardTypeIcon(CardType cardType) {
        this.cardType = cardType;
    }

    public Integer getIconRes() {
        // This check must come first, because a switch on a null enum throws NullPointerException.
        if (cardType == null) {
            return null;
        }
        switch (cardType) {
            case VISA:
                return R.drawable.ic_card_visa;
            case MASTER_CARD:
                return R.drawable.ic_card_mastercard;
            case MAESTRO:
                return R.drawable.ic_card_maestro;
            case MIR:
                return R.drawable.ic_card_mir;
            case JCB:
                return R.drawable.ic_card_jcb;
            default:
                return null;
        }
    }
}
