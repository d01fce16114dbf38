/*
 * Shows a payment screen for one points package. It reads the package id from the fragment
 * arguments, then waits for the activity-wide points config and picks the package with that id.
 * The config arrives through LiveData observed on the view lifecycle, so the lookup in
 * onConfigLoaded may run now and again whenever the config changes. Subclasses draw the package in
 * onFLPackageInfoLoaded and read it back through flPackage(). viewModel is created in
 * onCreateView, so subclasses must call super there before touching it.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.FLPointsModel;
import ru.quarolor.app.dating.api.entity.FLPointsPackagePayModel;
import ru.quarolor.funlover.Trouble;
import ru.quarolor.funlover.entity.FLPackage;
import ru.quarolor.funlover.entity.FLPointsConfig;

public class FLPointsPackagePayFragmentBase extends BaseFragment {
    protected FLPointsPackagePayModel viewModel;
    /**
     * Stays null until a config containing flPackageId arrives; a later config without that id
     * leaves the earlier match in place.
     */
    private FLPackage flPackage = null;
    private int flPackageId;

    @NonNull
    @Override
    public final FragmentType fragmentType() {
        return FragmentType.FL_POINTS_PACKAGE_PAY;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.package_pay_toolbar_title);
    }

    protected FLPackage flPackage() {
        return flPackage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Scoped to this fragment, unlike the points model below.
        viewModel = new ViewModelProvider(this).get(FLPointsPackagePayModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtained from the activity, so all fragments of that activity share one config holder.
        final FLPointsModel flPointsModel = new ViewModelProvider(requireActivity()).get(FLPointsModel.class);
        flPointsModel.ensureConfigLoaded(activity);

        FLPointsPackagePayFragmentArgs args = new FLPointsPackagePayFragmentArgs(getArguments());
        // Set before observing, because onConfigLoaded compares each package id against it.
        flPackageId = args.packageId();

        flPointsModel.flPointsConfig().observe(getViewLifecycleOwner(), this::onConfigLoaded);
    }

    private void onConfigLoaded(FLPointsConfig config) {
        if (config == null)
            return;

        for (FLPackage flPackage : config.getPackages()) {
            if (flPackage.getId() == flPackageId) {
                this.flPackage = flPackage;
                onFLPackageInfoLoaded(flPackage);
                break;
            }
        }

        if (this.flPackage == null) {
            // Only reports the missing package; the screen keeps no package and
            // onFLPackageInfoLoaded is not called.
            activity.sendTroubleEvent(Trouble.APP_ERROR, new Exception("FLpoints package not found in config! id=" + flPackageId));
        }
    }

    /**
     * Called once per matching config, with this.flPackage already set to the same package.
     */
    protected void onFLPackageInfoLoaded(FLPackage flPackage) {

    }

    @Override
    public boolean topLineVisible() {
        return false;
    }
}
