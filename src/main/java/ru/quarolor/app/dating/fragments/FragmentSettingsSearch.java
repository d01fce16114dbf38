/*
 * Edits the user's search filter: the sex to meet, an age range, a region and an only-my-region
 * flag. On each resume the region list is reloaded from the activity and sorted by name. The
 * controls are then filled from the own profile, and that profile's values are kept as oldFilter.
 * On back press the controls are read into a new filter, which is sent to the server only if it
 * differs from oldFilter.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.RegionSpinnerAdapter;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.Filter;
import ru.quarolor.app.dating.api.entity.OwnProfile;
import ru.quarolor.app.dating.databinding.FragmentSettingsSearchBinding;
import ru.quarolor.app.dating.tasks.RangeSliderMinRangeOnChangeListener;
import ru.quarolor.app.dating.tasks.SexSelectionChips;
import ru.quarolor.funlover.entity.Region;

public class FragmentSettingsSearch extends BaseFragment {
    private static final String TAG = EditProfileFragment.class.getSimpleName();

    private FragmentSettingsSearchBinding binding;

    /**
     * The same list object backs the spinner adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<Region> regions = new ArrayList<>();

    private SexSelectionChips interlocutorSexChips;

    private RegionSpinnerAdapter regionSpinnerAdapter;

    private Filter oldFilter; //для того чтобы сравнить с новым filter и отправить по api запрос только если они не равны

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is discarded in favour of the bound layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = null;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_search, container, false);
        rootView = binding.getRoot();
        initContent(inflater);
        return rootView;
    }

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.SETTINGS_PRIVACY;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_search_settings);
    }

    private void initContent(LayoutInflater inflater) {
        interlocutorSexChips = new SexSelectionChips(binding.chDateMan, binding.chDateWoman);
        regionSpinnerAdapter = new RegionSpinnerAdapter(regions, inflater);
        binding.spinnerRegion.setAdapter(regionSpinnerAdapter);

        /* Ширина выпадающего списка регионов с учётом отступов формы */
        if (activity.imageDimension > 1) {
            int margin = getResources().getDimensionPixelSize(R.dimen.edit_form_margin);
            // E.g. imageDimension 1080 and a margin of 16 px give a dropdown 1048 px wide, shifted
            // 16 px from the left.
            binding.spinnerRegion.setDropDownWidth(activity.imageDimension - margin * 2);
            binding.spinnerRegion.setDropDownHorizontalOffset(margin);
        }

        binding.rsAge.addOnChangeListener(new RangeSliderMinRangeOnChangeListener(5f));

        // Rewrites the age label on every slider change, including the one made by setValues in
        // showProfileInUI.
        binding.rsAge.addOnChangeListener((slider, value, fromUser) ->
                binding.tvAge.setText((new RangeSliderAgeString(getResources(), slider)).toString()));
    }

    @Override
    public void onResume() {
        super.onResume();

        regions.clear();
        List<Region> listActRegions = activity.regions();
        // Collections.sort reorders the list returned by activity.regions() itself; names compare
        // case-sensitively, and a region with a null name would throw.
        Collections.sort(listActRegions, (region1, region2) -> region1.getName().compareTo(region2.getName()));
        regions.addAll(listActRegions);
        regionSpinnerAdapter.notifyDataSetChanged();

        // Runs after the adapter is refreshed, so getPositionById can find the profile's region.
        showProfileInUI();
    }

    @Override
    public void onDestroy() {
        try {
            activity.hideKeyboard();
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // Slider values are floats and are rounded to whole ages; the spinner's item id is
        // narrowed to int and used as the region id.
        Filter newFilter = new Filter(interlocutorSexChips.getSelectedValue(),
                                        Math.round(binding.rsAge.getValues().get(0)),
                                        Math.round(binding.rsAge.getValues().get(1)),
                                        (int) binding.spinnerRegion.getSelectedItemId(),
                                        binding.cbOnlyMyregion.isChecked());
        if (newFilter.notEquals(oldFilter)) {
            // The request is sent asynchronously once a valid JWT is available; the back press
            // does not wait for it.
            activity.processWithValidJWT(jwt ->
                    Dating.httpApi(activity, jwt).filter(newFilter).subscribe(new ApiSubscriber()));
        }
        return false;
    }

    private void showProfileInUI() {
        OwnProfile profile = activity.ownProfile();
        // With no profile nothing is filled, and oldFilter keeps its earlier value, or null on
        // first show.
        if (profile != null) {
            // Built from the raw profile values before clamping, so a profile with minimum age 16
            // puts the slider at 18, and the back press then sees a change and sends a request.
            oldFilter = new Filter(profile.getInterlocutorSex(),
                                    profile.searchAgeMin(),
                                    profile.searchAgeMax(),
                                    profile.regionId(), profile.isOnlyMyRegion());
            binding.tvProfileCommand.setText(getString(R.string.title_profile_command, getString(profile.isMale() ?R.string.title_im_man:R.string.title_im_woman), ""));
            interlocutorSexChips.setSelectedValue(profile.getInterlocutorSex());

            // минимум не меньше 18; если максимум меньше 18, берётся 99
            int minAge = Math.max(profile.searchAgeMin(), 18);
            // E.g. a stored range of 16 to 10 is shown as 18 to 99.
            int maxAge = (profile.searchAgeMax() < 18) ? 99 : profile.searchAgeMax();
            binding.rsAge.setValues((float) minAge, (float) maxAge);

            int pos = regionSpinnerAdapter.getPositionById(profile.regionId());
            // A region missing from the list leaves the spinner on its current selection.
            if (pos >= 0) {
                binding.spinnerRegion.setSelection(pos);
            }

            binding.cbOnlyMyregion.setChecked(profile.isOnlyMyRegion());
        }
    }
}
