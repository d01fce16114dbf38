/*
 * Mobile-payment variant of the package screen, with its own layout. Once the base class finds the
 * package, it fills the title, price and description and wires the pay button to send a request
 * with that package id. The button is enabled only while no request is in progress and a package
 * is known, and each pay response is handed to the activity.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentFlPointsPkgPayMobileBinding;
import ru.quarolor.app.dating.tasks.text.QuantityString;
import ru.quarolor.funlover.entity.FLPackage;

public class FLPointsPackagePayMobileFragment extends FLPointsPackagePayFragmentBase {
    private FragmentFlPointsPkgPayMobileBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called first because the base creates viewModel there; the view it returns is replaced
        // by this binding's root.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fl_points_pkg_pay_mobile, container, false);

        // Disabled until a package has been found, since enablePayButton also needs flPackage().
        binding.btnPay.setEnabled(false);
        viewModel.inProgress().observe(getViewLifecycleOwner(), inProgress -> {
            binding.pgPackagePay.setVisibility(inProgress ? View.VISIBLE : View.GONE);
            enablePayButton(inProgress);
        });

        viewModel.payApiResponse().observe(getViewLifecycleOwner(), apiResp -> activity.onFLPointsPackagePayResponse(apiResp));

        return binding.getRoot();
    }

    @Override
    protected void onFLPackageInfoLoaded(FLPackage flPackage) {
        super.onFLPackageInfoLoaded(flPackage);
        binding.tvPackageTitle.setText(getString(R.string.package_pay_title, flPackage.getQty()));
        binding.tvPayMobilePrice.setText(getString(R.string.package_pay_mobile_price, new QuantityString(getResources(), R.array.plurals_rubles).format(flPackage.getPrice(), flPackage.getPrice())));
        binding.tvPayMobileDescr.setText(getString(R.string.package_pay_mobile_description, new QuantityString(getResources(), R.array.plurals_fl_perpetual_points).format(flPackage.getQty(), flPackage.getQty())));
        // The click listener captures this package's id, so a later config only changes it if
        // onFLPackageInfoLoaded runs again.
        binding.btnPay.setOnClickListener(view -> viewModel.payByMobile(activity, flPackage.getId()));
        // LiveData holds null before its first value, which is treated as not in progress.
        Boolean bInProgress = viewModel.inProgress().getValue();
        enablePayButton(bInProgress != null && bInProgress);
    }

    private void enablePayButton(boolean inProgress) {
        // flPackage() is already set when this runs from onFLPackageInfoLoaded, because the base
        // stores the package before calling that hook; e.g. not in progress with a package gives
        // enabled, in progress gives disabled.
        binding.btnPay.setEnabled(!inProgress && flPackage() != null);
    }
}
