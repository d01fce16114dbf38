/*
 * Lists the point packages from the shared config and opens the payment screen for the package the
 * user taps. The activity-scoped FLPointsModel supplies the config; each non-null config replaces
 * the adapter's whole list, and the adapter binds quantity, price and highlight styling for each
 * row. Observers are attached before ensureConfigLoaded so the loaded config reaches the list.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.RecyclerViewBindingHolder;
import ru.quarolor.app.dating.api.entity.FLPointsModel;
import ru.quarolor.app.dating.databinding.FragmentFlPointsPackageBinding;
import ru.quarolor.app.dating.databinding.ItemFlPointsPackageBinding;
import ru.quarolor.funlover.entity.FLPackage;
import ru.quarolor.funlover.entity.FLPackageDecoration;
import ru.quarolor.funlover.entity.FLPointsConfig;

public class FLPointsPackageFragment extends BaseFragment {


    /**
     * Created in onCreateView before the config observer is registered, because that observer
     * calls setItems on it.
     */
    private PackageAdapter rvAdapter;

    private FragmentFlPointsPackageBinding binding;


    public FLPointsPackageFragment() { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fl_points_package, container, false);

        LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The activity's openFLPointsPackagePayFragment receives the tapped FLPackage through this
        // listener.
        rvAdapter = new PackageAdapter(activity::openFLPointsPackagePayFragment);
        binding.rvPackages.setLayoutManager(lm);
        binding.rvPackages.setAdapter(rvAdapter);

        final FLPointsModel flPointsModel = new ViewModelProvider(requireActivity()).get(FLPointsModel.class);
        flPointsModel.inProgress().observe(getViewLifecycleOwner(), inProgress ->
                binding.pgFLPoints.setVisibility(inProgress ? View.VISIBLE : View.GONE));
        flPointsModel.flPointsConfig().observe(getViewLifecycleOwner(), this::onPointsConfigChange);
        flPointsModel.ensureConfigLoaded(activity);

        return binding.getRoot();
    }


    /**
     * A null config is ignored, so the previous list stays on screen.
     */
    private void onPointsConfigChange(final FLPointsConfig config) {
        if (config != null) {
            rvAdapter.setItems(config.getPackages());
        }
    }


    @Override
    public FragmentType fragmentType() { return FragmentType.FL_POINTS_PACKAGE; }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.fl_points_toolbar_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideKeyboard();
    }


    /**
     * Has a single method, so a lambda or method reference can serve as the listener.
     */
    private interface OnPackageClickListener {
        void onPackageClick(final FLPackage flPackage);
    }

    private class PackageAdapter extends RecyclerView.Adapter<RecyclerViewBindingHolder<ItemFlPointsPackageBinding>> {


        /**
         * The adapter's own list: setItems copies the elements in, so later structural changes to
         * the config's list do not show until setItems runs again.
         */
        private final List<FLPackage> items = new ArrayList<>();
        private final OnPackageClickListener onClickListener;


        private PackageAdapter(final OnPackageClickListener onClickListener) {
            super();
            this.onClickListener = onClickListener;
        }


        /**
         * Clears, copies and then refreshes every row; flPackages must not be null, since
         * ArrayList.addAll throws NullPointerException on null.
         */
        public void setItems(final List<FLPackage> flPackages) {
            this.items.clear();
            this.items.addAll(flPackages);
            notifyDataSetChanged();
        }


        @Override
        public RecyclerViewBindingHolder<ItemFlPointsPackageBinding> onCreateViewHolder(ViewGroup parent, int viewType) {

            return new RecyclerViewBindingHolder<>(
                ItemFlPointsPackageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerViewBindingHolder<ItemFlPointsPackageBinding> holder, int position) {

            final FLPackage flPackage = items.get(position);
            final ItemFlPointsPackageBinding binding = holder.binding();

            binding.tvPackageSize.setText(String.valueOf(flPackage.getQty()));
            binding.tvPackagePrice.setText(getString(R.string.flp_package_price, flPackage.getPrice()));
            // The listener is set again on every bind, so a recycled row always reports the
            // package it currently shows.
            binding.getRoot().setOnClickListener(view -> onClickListener.onPackageClick(flPackage));
            // Both branches set the background, text colour and alpha because rows are recycled;
            // setting them in only one branch would carry a highlight over to a reused ordinary
            // row.
            if (flPackage.getDecoration() == FLPackageDecoration.HIGHLIGHT) {
                binding.clPackage.setBackgroundResource(R.drawable.bg_fl_points_package_highlighted);
                binding.tvPackageSize.setTextColor(getResources().getColor(R.color.redColor));
                binding.tvPackageSize.setAlpha(1.f);
            } else {
                binding.clPackage.setBackgroundResource(R.drawable.bg_fl_points_package);
                binding.tvPackageSize.setTextColor(getResources().getColor(R.color.formMainText));
                binding.tvPackageSize.setAlpha(.5f);
            }
        }

        @Override
        public int getItemCount() { return items.size(); }

    }

}
