/*
 * Card payment screen for a point package, switching between three modes: entering a new card,
 * choosing a saved card, and confirming removal of a saved card. Saved cards from the inherited
 * view model decide the mode and the selected card id, and the card entry widgets report validity
 * back through onCardInfoChange. Whether the pay button is enabled depends on the mode, that
 * validity and whether the package has loaded. Paying either turns new card details into a
 * cryptogram or sends the selected saved card id, and the pay response and 3-D Secure parameters
 * are passed to the activity.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.PackagePayCardAdapter;
import ru.quarolor.app.dating.databinding.FragmentFlPointsPkgPayCardBinding;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.cloudpayments.card.CardCryptogram;
import ru.quarolor.app.dating.tasks.cloudpayments.card.CardUI;
import ru.quarolor.funlover.Trouble;
import ru.quarolor.funlover.entity.Card;
import ru.quarolor.funlover.entity.FLPackage;
import ru.quarolor.funlover.entity.SavedCards;
import ru.quarolor.funlover.entity.ThreeDSParams;
import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher;

public class FLPointsPackagePayCardFragment extends FLPointsPackagePayFragmentBase {
    
    
    private static final String TAG = FLPointsPackagePayCardFragment.class.getSimpleName();


    private CardUI cardUI;

    /**
     * 0 means no card is selected; only positive ids are looked up in a new card list.
     */
    private int selectedCardId = 0;
    private PackagePayCardAdapter rvAdapter;

    private FragmentFlPointsPkgPayCardBinding binding;

    /**
     * Stays null until the first saved-cards result or user action sets a mode, and updateUI does
     * nothing while it is null.
     */
    private UIMode uiMode;


    public FLPointsPackagePayCardFragment() { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fl_points_pkg_pay_card, container, false);

        // Runs before the observers are attached so rvAdapter and cardUI already exist when
        // onSavedCardsChanged or updateUI first runs.
        initContent();

        viewModel.inProgress().observe(getViewLifecycleOwner(), inProgress ->
                binding.pgPackagePay.setVisibility(inProgress ? View.VISIBLE : View.GONE));
        viewModel.payApiResponse().observe(getViewLifecycleOwner(), resp ->
                activity.onFLPointsPackagePayResponse(resp));
        viewModel.threeDSParams().observe(getViewLifecycleOwner(), this::onThreeDSResponse);
        viewModel.savedCards().observe(getViewLifecycleOwner(), this::onSavedCardsChanged);
        viewModel.reloadCards(activity);

        return binding.getRoot();
    }


    private void initContent() {

        binding.btnYes.setOnClickListener(this::doForgetCard);
        binding.btnNo.setOnClickListener(view -> changeUIMode(UIMode.CARDS_LIST));

        final LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // The adapter's callbacks ask for removal confirmation, report a selected card id and ask
        // for the new-card form.
        rvAdapter = new PackagePayCardAdapter(
            () -> changeUIMode(UIMode.FORGET_CONFIRM),
            this::setSelectedCardId,
            () -> changeUIMode(UIMode.NEW_CARD));
        binding.rvCards.setLayoutManager(lm);
        binding.rvCards.setAdapter(rvAdapter);

        // CardUI ties the number, expiry and CVV fields and the card-type icon together and calls
        // onCardInfoChange with the current validity.
        cardUI = new CardUI(
            binding.etCardNumber,
            binding.etCardExp,
            binding.etCardCVV,
            binding.ivCardType,
            this::onCardInfoChange);

        // input masks for the card number and the expiry date
        final MaskDescriptor cardNumDesc = MaskDescriptor.ofRawMask("____ ____ ____ ____ ___").setTerminated(true).setForbidInputWhenFilled(true);
        // Each underscore is one digit slot, so the number takes up to 19 digits in groups of four
        // and the expiry takes four digits as two pairs; terminated masks that forbid input when
        // full stop typing past the last slot.
        final DescriptorFormatWatcher cardNumWatcher = new DescriptorFormatWatcher(new UnderscoreDigitSlotsParser(), cardNumDesc);
        cardNumWatcher.installOn(binding.etCardNumber);
        final MaskDescriptor expDesc = MaskDescriptor.ofRawMask("__/__").setTerminated(true).setForbidInputWhenFilled(true);
        final DescriptorFormatWatcher expWatcher = new DescriptorFormatWatcher(new UnderscoreDigitSlotsParser(), expDesc);
        expWatcher.installOn(binding.etCardExp);

        // Saving the new card is on by default.
        binding.cbSaveCard.setChecked(true);
        binding.cbNeedReceipt.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) { binding.etEMail.requestFocus(); }
        });
        binding.etEMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only typing that adds characters (before < count) ticks the receipt box;
                // deletions leave it as it is.
                if (before < count) { binding.cbNeedReceipt.setChecked(true); }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        binding.btnPay.setOnClickListener(this::onBtnPayClick);
        // Stays disabled until the package has loaded and a mode allows payment.
        binding.btnPay.setEnabled(false);
    }


    /**
     * Passing null makes enablePayButton read new-card validity from CardUI instead of a reported
     * value.
     */
    @Override
    protected void onFLPackageInfoLoaded(final FLPackage flPackage) {

        binding.tvPackageTitle.setText(getString(R.string.package_pay_title, flPackage.getQty()));
        binding.tvPackagePriceInfo.setText(getString(R.string.package_price_info, flPackage.getPrice()));
        enablePayButton(null);
    }


    private void onSavedCardsChanged(final SavedCards savedCards) {
        if (savedCards == null) { return; }

        binding.etEMail.setText(savedCards.getEmailAddress());
        // Set after the email text because setText fires the watcher above, which may tick the
        // box; this line then restores the saved preference.
        binding.cbNeedReceipt.setChecked(savedCards.getSendReceipt());

        final List<Card> cards = savedCards.getCards();
        rvAdapter.setItems(cards);

        // An empty list clears the selection and forces the new-card form; a non-empty list
        // switches to the list only on the first result, so a user already in NEW_CARD or
        // FORGET_CONFIRM stays there.
        if (cards.isEmpty()) {
            setSelectedCardId(0);
            if (uiMode != UIMode.NEW_CARD) { changeUIMode(UIMode.NEW_CARD); }
        } else {
            //There are some saved cards
            if (uiMode == null) { changeUIMode(UIMode.CARDS_LIST); }
            // Keeps the previous selection if that id is still in the list and calls
            // setSelectedCardId again to refresh the adapter; otherwise falls back to the first
            // card, e.g. after removing card 7 from 7, 3, 5 the list 3, 5 selects 3.
            boolean selectedFound = false;
            if (selectedCardId > 0) {
                for (Card c : cards) {
                    if (selectedCardId == c.getId()) {
                        //same card exists in list
                        setSelectedCardId(selectedCardId);
                        selectedFound = true;
                        break;
                    }
                }
            }
            if (!selectedFound) { setSelectedCardId(cards.get(0).getId()); }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }


    private void changeUIMode(final UIMode mode) {
        uiMode = mode;
        updateUI();
    }

    /**
     * NEW_CARD shows the entry form and rechecks its values; the other two modes show the saved
     * cards and hide the keyboard, and FORGET_CONFIRM also shows the confirmation panel while the
     * pay button is disabled.
     */
    private void updateUI() {
        if (uiMode == null) { return; }

        if (uiMode == UIMode.NEW_CARD) {
            binding.llNewCard.setVisibility(View.VISIBLE);
            binding.llSavedCards.setVisibility(View.GONE);
            cardUI.recheckInfo();
        } else {
            binding.llNewCard.setVisibility(View.GONE);
            binding.llSavedCards.setVisibility(View.VISIBLE);
            enablePayButton(null);
            activity.hideKeyboard();
        }
        binding.llForgetConfirm.setVisibility((uiMode == UIMode.FORGET_CONFIRM) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns to the list before asking to remove the currently selected card; the updated list
     * comes back through the savedCards observer, which picks a new selection.
     */
    private void doForgetCard(View view) {
        changeUIMode(UIMode.CARDS_LIST);
        viewModel.forgetSavedCard(activity, selectedCardId);
    }

    private void setSelectedCardId(final int cardId) {
        selectedCardId = cardId;
        rvAdapter.setSelectedCardId(selectedCardId);
    }

    /**
     * Back leaves removal confirmation for the list, and leaves the new-card form for the list
     * only if saved cards exist; otherwise default handling applies.
     */
    @Override
    public boolean onBackPressedSpecialProcess() {
        if (uiMode == UIMode.FORGET_CONFIRM) {
            changeUIMode(UIMode.CARDS_LIST);
            return true;
        }
        if (uiMode == UIMode.NEW_CARD && viewModel.hasSavedCards()) {
            changeUIMode(UIMode.CARDS_LIST);
            return true;
        }
        return super.onBackPressedSpecialProcess();

    }


    /**
     * On invalid input focus moves to the first bad field; on valid input focus moves to the email
     * field if it does not hold a valid address, since empty does not count here.
     */
    private void onCardInfoChange(final boolean isValid, final View firstInvalidView) {
        enablePayButton(isValid);
        if (!isValid) {
            if (firstInvalidView != null) {firstInvalidView.requestFocus(); }
        } else {
            if (!checkEMail(false)) { binding.etEMail.requestFocus(); }
        }
    }

    /**
     * A null argument means "ask CardUI"; a value is a validity just reported by CardUI.
     */
    private void enablePayButton(final Boolean isNewCardValid) {
        if (flPackage() == null) {
            binding.btnPay.setEnabled(false);
        } else {
            if (uiMode == UIMode.CARDS_LIST) {
                binding.btnPay.setEnabled(true);
            } else if (uiMode == UIMode.NEW_CARD) {
                binding.btnPay.setEnabled(isNewCardValid != null ? isNewCardValid : cardUI.currentValuesCard().isAllValid());
            } else {
                binding.btnPay.setEnabled(false);
            }
        }
    }

    /**
     * With emptyOk a blank field passes, otherwise it must match the platform email pattern, e.g.
     * receipt unchecked and blank email passes, receipt checked and blank email fails.
     */
    private boolean checkEMail(final boolean emptyOk) {
        final String v = binding.etEMail.getText().toString();
        return (emptyOk && Utils.isEmptyString(v)) || Patterns.EMAIL_ADDRESS.matcher(v).matches();
    }


    private void onBtnPayClick(View v) {

        // An email is required only when a receipt is requested.
        if (!checkEMail(!binding.cbNeedReceipt.isChecked())) {
            activity.runToast(R.string.msg_invalid_email);
            binding.etEMail.requestFocus();
            return;
        }

        if (uiMode == UIMode.NEW_CARD) {
            try {
                // Any exception while building the cryptogram or starting the payment is logged,
                // reported as APP_ERROR and answered with a generic error message.
                final CardCryptogram cryptogram = new CardCryptogram(cardUI.currentValuesCard());
                viewModel.payByNewCard(activity, flPackage(), cryptogram.create(viewModel.merchantPublicId()), "",
                    binding.cbSaveCard.isChecked(), binding.etEMail.getText().toString(), binding.cbNeedReceipt.isChecked());
            } catch (Exception e) {
                Log.d(TAG, Log.getStackTraceString(e));
                activity.sendTroubleEvent(Trouble.APP_ERROR, e);
                activity.somethingWrong();
            }
        } else if (uiMode == UIMode.CARDS_LIST) {
            // In FORGET_CONFIRM nothing is sent, and the pay button is disabled in that mode
            // anyway.
            viewModel.payBySavedCard(activity, flPackage(), selectedCardId,
                binding.etEMail.getText().toString(), binding.cbNeedReceipt.isChecked());
        }
    }

    /**
     * Null parameters are ignored; non-null ones open the 3-D Secure screen.
     */
    private void onThreeDSResponse(final ThreeDSParams params) {
        if (params != null) { activity.openThreeDSFragment(params); }
    }


    private enum UIMode {
        NEW_CARD,
        CARDS_LIST,
        FORGET_CONFIRM
    }

}
