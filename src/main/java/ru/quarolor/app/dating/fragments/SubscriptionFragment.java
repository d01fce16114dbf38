/*
 * Subscription settings screen that rebuilds its controls on each resume and after a successful
 * purchase, using the activity's active store subscription and the own profile. updateControls
 * picks one of three states: a store subscription (premium or basic), a profile-level VIP
 * subscription, or none. It shows the offer block with purchase buttons only for tiers the user
 * can still buy. The swipe container serves only as a busy indicator: pull-to-refresh is disabled,
 * it spins while a purchase flow is running and stops when onGooglePurchaseComplete arrives.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.Date;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.GoogleSubscription;
import ru.quarolor.app.dating.databinding.FragmentSubscriptionBinding;
import ru.quarolor.app.dating.tasks.SkuDetailsUI;
import ru.quarolor.app.dating.tasks.text.QuantityString;

public class SubscriptionFragment extends BaseFragment {

    private FragmentSubscriptionBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(
                inflater
                , R.layout.fragment_subscription
                , container
                , false
        );
        View view = binding.getRoot();
        // Disabled so the user cannot pull to refresh; setRefreshing still works for showing
        // progress.
        binding.swipeContainer.setEnabled(false);
        return view;
    }

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.SETTINGS_SUBSCRIPTIONS;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to the screen while a purchase is still running; the spinner is cleared
        // in onGooglePurchaseComplete.
        if (activity.googlePurchaseFlowStarted()) binding.swipeContainer.setRefreshing(true);
        updateControls();
    }

    @Override
    public void onGooglePurchaseComplete(boolean success) {
        super.onGooglePurchaseComplete(success);
        // Posted to the view so the UI work runs on the main thread, whichever thread reports the
        // result.
        binding.swipeContainer.post(() -> {
            binding.swipeContainer.setRefreshing(false);
            if (success) {
                updateControls();
                GoogleSubscription googleSubscription = activity.getActiveSubscription();
                // Only a purchase that leaves a premium store subscription leads to the request to
                // enable location.
                if (googleSubscription != null && googleSubscription.vipStatus())
                    activity.locationDataManager().askUserToEnableLocation();
            }
        });
    }

    private void updateControls() {
        GoogleSubscription googleSubscription = activity.getActiveSubscription();

        boolean showPremSubscrButton;
        boolean showBasicSubscrButton;

         // A store subscription takes precedence over the profile's VIP flag. In this branch the
         // basic button is never offered, and premium only as an upgrade from basic.
         if (googleSubscription != null) {
            binding.tlSubscrTitle.setVisibility(View.VISIBLE);
            if (googleSubscription.vipStatus()) {
                binding.tvSubscrTitle.setText(R.string.title_premium_subscription_on);
                // Премиум-подписка уже есть, кнопку "PREMIUM" скрыть
                binding.trPremiumInfo.setVisibility(View.VISIBLE);
                showPremSubscrButton = false;
            } else {
                binding.tvSubscrTitle.setText(R.string.title_basic_subscription_on);
                // Базовая подписка, предложить перейти на "PREMIUM"
                binding.trPremiumInfo.setVisibility(View.GONE);
                showPremSubscrButton = true;
            }
            // An expiry of zero or less hides the expiry row instead of showing a date.
            if (googleSubscription.getExpiryDt() > 0) {
                String expDt = getString(
                        R.string.descr_subscription_expiry
                        , new Date(googleSubscription.getExpiryDt())
                );
                binding.tvSubscrExpiry.setText(expDt);
                binding.trSubscrExpiry.setVisibility(View.VISIBLE);
            } else {
                binding.trSubscrExpiry.setVisibility(View.GONE);
            }
            binding.trSubscrDescription.setVisibility(View.GONE);
            binding.trSubscrDescriptionBottom.setVisibility(View.GONE);
            showBasicSubscrButton = false;
        } else if (activity.ownProfile().isSubscribedVip()) {
            showPremSubscrButton = false;
            binding.tlSubscrTitle.setVisibility(View.VISIBLE);
            binding.tvSubscrTitle.setText(R.string.title_vip_subscription_on);
            binding.trSubscrExpiry.setVisibility(View.GONE);
            binding.trSubscrDescription.setVisibility(View.VISIBLE);
            binding.trPremiumInfo.setVisibility(View.VISIBLE);
            binding.trSubscrDescriptionBottom.setVisibility(View.VISIBLE);
            showBasicSubscrButton = false;
        } else {
            binding.tlSubscrTitle.setVisibility(View.GONE);
            binding.tvSubscribePremium.setText(R.string.lbl_subscription_btn_premium);
            binding.tvSubscribeBasic.setText(R.string.lbl_subscription_btn_basic);
            showPremSubscrButton = true;
            showBasicSubscrButton = true;
        }

        // The promo block is hidden when neither button will be shown, so an empty container never
        // appears.
        binding.llPromoBlok.setVisibility(
                showBasicSubscrButton || showPremSubscrButton ?
                        View.VISIBLE :
                        View.GONE
        );

        showSubscrBtn(
                binding.btnSubscribeBasic
                , binding.tvSubscribeBasicDescr
                , false
                , showBasicSubscrButton
        );

        showSubscrBtn(
                binding.btnSubscribePremium
                , binding.tvSubscribePremiumDescr
                , true
                , showPremSubscrButton
        );
    }

    /**
     * Fills and shows one purchase button, or hides it when visible is false. The description uses
     * the store details for that tier. With a trial of, say, 7 days at price P, it is the
     * plurals_days text formatted for 7, then a zero-ruble price and then P. Without a trial it is
     * an enable-for-P label. The click starts a purchase for the same tier.
     */
    private void showSubscrBtn(
            LinearLayout btn
            , TextView descr
            , boolean premium
            , boolean visible
    ) {
        if (visible) {
            SkuDetailsUI skuDetails = activity.getSkuDetailsUI(premium);
            int trialDays = skuDetails.trialPeriodInDays();
            String subscrPrice = skuDetails.subscriptionPrice();

            String descrStr;
            if (trialDays > 0) {
                descrStr = new QuantityString(getResources(), R.array.plurals_days)
                        .format(trialDays, trialDays) + " 0 \u20bd, далее " + subscrPrice;
            } else {
                descrStr = "Включить за " + subscrPrice;
            }
            descr.setText(descrStr);
            btn.setOnClickListener(v -> activity.startSubscriptionPurchase(premium));
            btn.setVisibility(View.VISIBLE);
        }
        else
            btn.setVisibility(View.GONE);
    }
}
