package ru.quarolor.app.dating.tasks.cloudpayments.card;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import ru.quarolor.funlover.entity.CardChecker;

/**
 * Binds the card number, expiry and CVV fields of the pay screen: every change checks the values,
 * shows the card type icon and tells the listener whether the card is valid and which field is
 * the first bad one.
 */
public class CardUI {

    public interface OnCardInfoChange {
        /**
         * firstInvalidView is null when the card is valid.
         */
        void onCardInfoChange(boolean isValid, View firstInvalidView);
    }

    private final EditText etNumber;
    private final EditText etExp;
    private final EditText etCvv;
    private final ImageView ivCardType;
    private final OnCardInfoChange listener;

    public CardUI(EditText etNumber, EditText etExp, EditText etCvv, ImageView ivCardType,
                  OnCardInfoChange listener) {
        this.etNumber = etNumber;
        this.etExp = etExp;
        this.etCvv = etCvv;
        this.ivCardType = ivCardType;
        this.listener = listener;
        // One watcher serves all three fields, so editing any of them rechecks the whole card.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) { recheckInfo(); }
        };
        etNumber.addTextChangedListener(watcher);
        etExp.addTextChangedListener(watcher);
        etCvv.addTextChangedListener(watcher);
    }

    public CardChecker currentValuesCard() {
        return new CardChecker(etNumber.getText().toString(), etExp.getText().toString(),
                etCvv.getText().toString());
    }

    public void recheckInfo() {
        final CardChecker card = currentValuesCard();
        final Integer iconRes = new CardTypeIcon(card.getCardType()).getIconRes();
        if (iconRes == null) {
            // Clearing matters: otherwise the previous type's icon would stay on screen.
            ivCardType.setImageDrawable(null);
        } else {
            ivCardType.setImageResource(iconRes);
        }
        // Fields are checked in screen order (number, expiry, CVV), so the first bad one is
        // reported.
        final View firstInvalidView = !card.isValidNumber() ? etNumber
                : !card.isValidExpDate() ? etExp
                : !card.isValidCVV() ? etCvv
                : null;
        listener.onCardInfoChange(card.isAllValid(), firstInvalidView);
    }
}
