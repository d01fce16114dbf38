/*
 * SMS privacy settings: loads whether peer-to-peer SMS is allowed from the server, lets the user
 * change it, and offers an unlimited SMS subscription. Each request first goes through the
 * activity's valid-token wrapper, and both reading and writing use PrivacySettingsSubscriber,
 * which stores the server's answer in allowSMS and redraws. The layout depends on two inputs:
 * allowSMS and whether the own profile is subscribed, so a profile update also triggers a redraw.
 * The swipe refresh indicator marks requests in flight, and each subscriber decides when it is
 * turned off.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.PrivacySettings;
import ru.quarolor.app.dating.databinding.FragmentSettingsSmsBinding;

public class SettingsSMSFragment extends BaseFragment {

    private FragmentSettingsSmsBinding binding;

    /**
     * Holds the server's last answer, not the checkbox state; it starts false until the first
     * response arrives.
     */
    private boolean allowSMS;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        allowSMS = false;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_sms, container, false);
        View rootView = binding.getRoot();
        initContent();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so changes made elsewhere appear on return.
        getPrivacySettings();
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.SETTINGS_SMS;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_settings_sms);
    }

    private void initContent() {
        // The spinner starts on, expecting the load that onResume will start.
        binding.swipeContainer.setRefreshing(true);
        updateControls();
        binding.btnSubscribe.setOnClickListener((view -> turnOnSmsSubscription()));
        binding.cbAllowSMS.setOnClickListener(view -> setPrivacySettings());
        binding.swipeContainer.setOnRefreshListener(this::getPrivacySettings);
    }

    /**
     * Three layouts: subscribed shows the unlimited panel; not subscribed with SMS allowed shows
     * the price and subscribe button; not allowed shows the allow toggle.
     */
    private void updateControls(){
        // The checkbox is reset to the stored value, so a failed save leaves it matching the last
        // server answer.
        binding.cbAllowSMS.setChecked(allowSMS);
        if (activity.ownProfile() !=  null && activity.ownProfile().isSubscribed()){
            binding.tlAllowSMS.setVisibility(View.GONE);
            binding.llUnlimSMS.setVisibility(View.VISIBLE);
            binding.tvUnlimSmsText1.setText(activity.getString(R.string.text_about_unlim_sms_2, activity.appConfig().getSmsSubscriptionPrice()));
            binding.tvSmsPrice.setVisibility(View.GONE);
            binding.llSubscribe.setVisibility(View.GONE);
        } else {
            binding.llUnlimSMS.setVisibility(View.GONE);
            binding.tvSmsPrice.setVisibility(View.VISIBLE);
            if (allowSMS) {
                binding.tlAllowSMS.setVisibility(View.GONE);
                binding.tvSmsPrice.setText(R.string.text_about_p2p_sms_price_2);
                binding.llSubscribe.setVisibility(View.VISIBLE);
                binding.btnSubscribe2ndLine.setText(activity.getString(R.string.btn_unlim_sms_2nd_line, activity.appConfig().getSmsSubscriptionPrice()));
            } else {
                binding.tlAllowSMS.setVisibility(View.VISIBLE);
                binding.tvSmsPrice.setText(R.string.text_about_p2p_sms_price);
                binding.llSubscribe.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOwnProfileUpdated() {
        // Subscription state comes from the own profile, so the layout must be rebuilt when the
        // profile changes.
        super.onOwnProfileUpdated();
        updateControls();
    }

    private void setPrivacySettings() {
        // The server takes the setting as "Y" or "N", read from the checkbox after the click has
        // toggled it.
        final PrivacySettings settings = new PrivacySettings(binding.cbAllowSMS.isChecked()?"Y":"N");
        activity.processWithValidJWT((jwt) -> {
            setRefreshingUI(true);
            // The save reply goes through the same subscriber as a load, so allowSMS takes
            // whatever value the server returns.
            Dating.httpApi(activity, jwt).privacySettings(settings).subscribe(new PrivacySettingsSubscriber());
        });
    }

    private void getPrivacySettings(){
        activity.processWithValidJWT((jwt) -> {
            setRefreshingUI(true);
            Dating.httpApi(activity, jwt).privacySettings().subscribe(new PrivacySettingsSubscriber());
        });
    }

    private class PrivacySettingsSubscriber extends ApiSubscriber<PrivacySettings> {

        @Override
        public void onComplete(PrivacySettings value) {
            // Compared ignoring case; any value other than "y" or "Y", including null, counts as
            // not allowed.
            allowSMS = "Y".equalsIgnoreCase(value.getAllow_p2p_sms());
            updateControls();
        }

        @Override
        protected void onFinish() {
            setRefreshingUI(false);
        }
    }

    private void turnOnSmsSubscription() {
        // Unlike the settings calls, this request does not turn the spinner on here.
        activity.processWithValidJWT((jwt) ->
                Dating.httpApi(activity, jwt).startSmsSubscription().subscribe(new TurnOnSubscriber())
        );
    }

    private void setRefreshingUI(boolean val) {
        // Posted to the view so it runs on the main thread whatever thread the callback uses.
        binding.swipeContainer.post(() -> binding.swipeContainer.setRefreshing(val));
    }

    private class TurnOnSubscriber extends ApiSubscriber<ApiError> {

        /**
         * Set when success has scheduled its own spinner shutdown, so onFinish does not switch it
         * off early.
         */
        private boolean uiScheduled = false;

        @Override
        public void onComplete(ApiError value) {
            uiScheduled = true;
            // The redraw waits 4000 ms after success, and that delayed task also stops the
            // spinner.
            binding.btnSubscribe.postDelayed(() -> {
                updateControls();
                binding.swipeContainer.setRefreshing(false);
            }, 4000);
        }

        @Override
        protected boolean handleError(Throwable e, ApiError error) {
            // A billing start reply is treated as handled: its message is shown, and the screen is
            // redrawn and the spinner stopped only after the dialog closes.
            if (error != null && error.error() == ApiError.Error.BILLING_AOC_STARTED) {
                activity.runAlertDialog(R.string.empty_alert_title, error.getErrorMessage(), () -> {
                    binding.swipeContainer.post(() -> {
                        updateControls();
                        binding.swipeContainer.setRefreshing(false);
                    });
                });
                return true;
            }
            // Any other error goes to the base subscriber's default handling.
            return super.handleError(e, error);
        }

        @Override
        protected void onFinish() {
            // Without a delayed redraw pending, the spinner is stopped as soon as the request
            // ends.
            if (!uiScheduled) setRefreshingUI(false);
        }
    }
}
