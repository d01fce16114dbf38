/*
 * Shows the user's point balance, an SMS subscription offer or active-subscription banner, and the
 * cheapest package price, using two activity-scoped view models. Balance changes, config changes
 * and subscription results all lead to updateControls through the UI thread, and onResume redraws
 * directly. updateControls ignores callback arguments and rereads the current LiveData values, so
 * every trigger rebuilds the same complete screen state. The config is requested each time the
 * view is created, and the two buttons hand off to the view model or the activity.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import ru.quarolor.app.dating.MainViewModel;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.DatingUserGroup;
import ru.quarolor.app.dating.api.entity.FLPointsModel;
import ru.quarolor.app.dating.databinding.FragmentFlPointsBinding;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.text.NumberSpanFormattedString;
import ru.quarolor.app.dating.tasks.text.QuantityString;
import ru.quarolor.app.dating.tasks.text.SpanFormattedString;
import ru.quarolor.funlover.entity.FLPackage;
import ru.quarolor.funlover.entity.FLPointsConfig;

public class FLPointsFragment extends BaseFragment {

    
    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity; its
     * flPoints LiveData is the only source of the balance shown here.
     */
    private MainViewModel mainViewModel;

    /**
     * Also activity-scoped and obtained the same way in FLPointsPackageFragment, so both screens
     * observe one config and progress state.
     */
    private FLPointsModel flPointsModel;
    private FragmentFlPointsBinding binding;


    public FLPointsFragment() { }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fl_points, container, false);

        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so callbacks never touch a binding from an earlier view.
        mainViewModel.flPoints().observe(getViewLifecycleOwner(), this::onPointsChange);

        flPointsModel = new ViewModelProvider(requireActivity()).get(FLPointsModel.class);
        flPointsModel.inProgress().observe(getViewLifecycleOwner(), inProgress ->
            binding.pgFLPoints.setVisibility(inProgress ? View.VISIBLE : View.GONE));
        flPointsModel.flPointsConfig().observe(getViewLifecycleOwner(), this::onPointsConfigChange);
        flPointsModel.startSubscriptionResult().observe(getViewLifecycleOwner(), this::onStartSubscriptionResult);
        // Requested on every view creation; the result arrives through the flPointsConfig observer
        // registered above.
        flPointsModel.reloadConfig(activity);

        binding.btnT2Subscribe.setOnClickListener(view -> flPointsModel.startSMSSubscription(activity));
        binding.btnChoosePackage.setOnClickListener(view -> activity.openFLPointsPackageFragment());

        return binding.getRoot();
    }


    /**
     * The value is ignored on purpose: updateControls rereads it from mainViewModel.
     */
    private void onPointsChange(int currentPoints) { updateControlsOnUiThread(); }


    private void onPointsConfigChange(FLPointsConfig config) { updateControlsOnUiThread(); }

    /**
     * Null means no result yet and is ignored; an empty message means nothing to report, so the
     * screen is just redrawn; any other text is shown in an alert with the redraw passed as its
     * callback.
     */
    private void onStartSubscriptionResult(final String msg) {
        if (msg != null) {
            if (Utils.isEmptyString(msg)) {
                updateControlsOnUiThread();
            } else {
                activity.runAlertDialog(R.string.empty_alert_title, msg, this::updateControlsOnUiThread);
            }
        }
    }

    @Override
    public FragmentType fragmentType() { return FragmentType.FL_POINTS; }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.fl_points_toolbar_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideKeyboard();
        updateControls();
    }


    /**
     * Routes redraws through the activity's runOnUiThread so view updates run on the UI thread
     * whichever thread delivered the change.
     */
    private void updateControlsOnUiThread() { activity.runOnUiThread(this::updateControls); }

    private void updateControls() {

        // Only users in the FUNLOVER_TELE2 group can count as subscribed; for anyone else
        // isSubscribed stays false even if the profile flag is set.
        final boolean isT2User = activity.ownProfile().userGroup() == DatingUserGroup.FUNLOVER_TELE2;
        final boolean isSubscribed = isT2User && activity.ownProfile().isSubscribed();

        //fl-points & package counter
        Integer currentPoints = mainViewModel.flPoints().getValue();
        // LiveData holds null before its first value, which is treated as a zero balance so the
        // zero-points description is shown.
        if (currentPoints == null) { currentPoints = 0; }

        int dailyPoints = 0;
        int t2SubscriptionPoints = 0;
        // -1 marks "no package seen"; the loop keeps the lowest price, e.g. prices 300, 150, 500
        // give -1, 300, 150, 150.
        int minPackagePrice = -1;
        FLPointsConfig config = flPointsModel.flPointsConfig().getValue();
        if (config != null) {
            dailyPoints = config.getDailyPoints();
            t2SubscriptionPoints = config.getTele2SubscriptionPoints();
            for (FLPackage p : config.getPackages()) {
                if (minPackagePrice < 0 || minPackagePrice > p.getPrice()) {
                    minPackagePrice = p.getPrice();
                }
            }
        }

        // Banner and advert exclude each other: the banner for subscribers, the advert for
        // unsubscribed group users, neither for other users.
        binding.llT2SubscrActive.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);

        if (isT2User && !isSubscribed) {
            //tele2 subscription
            final QuantityString qSubscrFreePt = new QuantityString(getResources(), R.array.plurals_fl_points_t2_subscr_advert_info1);
            binding.tvT2SubscrAdvertInfo.setText(qSubscrFreePt.format(t2SubscriptionPoints, t2SubscriptionPoints));
            binding.btnT2Subscribe2ndLine.setText(getString(R.string.fl_points_t2_subscr_advert_button2, activity.appConfig().getSmsSubscriptionPrice()));
            binding.llT2SubscrAdvert.setVisibility(View.VISIBLE);
        } else {
            binding.llT2SubscrAdvert.setVisibility(View.GONE);
        }

        binding.tvFLPointsCounter.setText(currentPointsFormatted(currentPoints));

        // Any balance not above zero, including a negative one, shows the zero-points description.
        if (currentPoints > 0) {
            binding.tvZeroPointsDescription.setVisibility(View.GONE);
        } else {
            binding.tvZeroPointsDescription.setVisibility(View.VISIBLE);
            binding.tvZeroPointsDescription.setText(zeroPointsDescription(dailyPoints, isSubscribed));
        }

        binding.tvTopUpDescription.setText(topUpDescription(currentPoints));

        // With no config yet or an empty package list the price hint and the choose-package button
        // are both hidden.
        if (minPackagePrice < 0) {
            binding.tvPackagePriceMin.setVisibility(View.GONE);
            binding.btnChoosePackage.setVisibility(View.GONE);
        } else {
            binding.tvPackagePriceMin.setText(minPriceDescription(minPackagePrice));
            binding.tvPackagePriceMin.setVisibility(View.VISIBLE);
            binding.btnChoosePackage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same count picks the plural form of the counter text and fills its number, which is set
     * in bold.
     */
    private Spannable currentPointsFormatted(final int currentPoints) {
        final QuantityString qCounter = new QuantityString(getResources(), R.array.plurals_fl_points_counter);
        final String counterText = qCounter.get(currentPoints);
        return new NumberSpanFormattedString(activity, counterText).formatBold("%d", currentPoints);
    }

    /**
     * The tomorrow promise is appended only when dailyPoints is positive, e.g. 0 leaves just the
     * base text; for subscribers an extra part with a trailing space is passed into it so the
     * words stay apart.
     */
    private String zeroPointsDescription(final int dailyPoints, final boolean isSubscribed) {
        String desc = getString(R.string.fl_points_zero_counter);
        if (dailyPoints > 0) {
            String promiseSubscrSection = "";
            if (isSubscribed) {
                promiseSubscrSection = getString(R.string.fl_points_tomorrow_promise_subscr_part) + " ";
            }
            final QuantityString qTomorrowPromise = new QuantityString(getResources(), R.array.plurals_fl_points_tomorrow_promise);
            desc += " " + qTomorrowPromise.format(dailyPoints, dailyPoints, promiseSubscrSection);
        }
        return desc;
    }

    /**
     * The wording depends on whether the balance is positive; in both cases the package title is
     * inserted in bold.
     */
    private Spannable topUpDescription(final int currentPoints) {
        return new SpanFormattedString(
            activity, currentPoints > 0 ? R.string.fl_points_top_up : R.string.fl_points_top_up_from_zero)
            .formatBold("%s", getString(R.string.fl_points_top_up_package_title));
    }

    /**
     * The price wording uses the rubles plural form for minPrice, then the number itself is set in
     * bold.
     */
    private Spannable minPriceDescription(final int minPrice) {
        final QuantityString priceString = new QuantityString(getResources(), R.array.plurals_rubles_gen);
        final String desc = getString(R.string.fl_points_package_price_min, priceString.get(minPrice));
        return new NumberSpanFormattedString(activity, desc).formatBold("%d", minPrice);
    }

}
