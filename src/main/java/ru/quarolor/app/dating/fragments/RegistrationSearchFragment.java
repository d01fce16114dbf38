/*
 * Runs the search step of registration: age range slider, region spinner, only-my-region and
 * geotag checkboxes, all stored in the shared RegistrationFragmentArgs profile. onCreateView
 * parses the args, initContent wires the views and showDataInUI fills them. Back and Save both
 * copy the views into the profile first. Back returns to the about step. Save validates and then
 * sends registerNewProfile. On success the profile is stored, the avatar upload is attempted and
 * the form opens. Validation failures, and form errors from the server, reopen
 * RegistrationFragment with the error stored in the args.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.UploadPictureRequest;
import ru.quarolor.app.dating.adapters.RegionSpinnerAdapter;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.LocationUsage;
import ru.quarolor.app.dating.api.entity.OwnProfile;
import ru.quarolor.app.dating.api.entity.ProfileRegistrationData;
import ru.quarolor.app.dating.databinding.FragmentRegistrationSearchBinding;
import ru.quarolor.app.dating.tasks.RangeSliderMinRangeOnChangeListener;
import ru.quarolor.app.dating.tasks.Utils;

public class RegistrationSearchFragment extends BaseFragment {
    private static final String TAG = RegistrationSearchFragment.class.getSimpleName();

    private RegistrationFragmentArgs registrationData;

    private FragmentRegistrationSearchBinding binding;
	private RegionSpinnerAdapter regionSpinnerAdapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_search, container, false);
		View view = binding.getRoot();
		registrationData = new RegistrationFragmentArgs(getArguments());

		initContent(inflater);
		showDataInUI();

		return view;
	}

	@Override
	public FragmentType fragmentType() {
		return FragmentType.REGISTRATION_INFO;
	}

	private void initContent(LayoutInflater inflater) {
		binding.btnSave.setOnClickListener(view -> onSaveBtnClick());
		binding.ivToolbarBtnBack.setOnClickListener(view -> onBackPressedSpecialProcess());

        binding.rsAge.addOnChangeListener(new RangeSliderMinRangeOnChangeListener(5.0F));
        // Rewrites the age label on every change of the slider values.
        binding.rsAge.addOnChangeListener((slider, value, fromUser) ->
                binding.tvAge.setText(new RangeSliderAgeString(getResources(), slider).toString()));

		regionSpinnerAdapter = new RegionSpinnerAdapter(activity.regions(), inflater);
		binding.spinnerRegion.setAdapter(regionSpinnerAdapter);
	}

	private void showDataInUI() {
        ProfileRegistrationData profileData = registrationData.profileData();

		binding.rsAge.setValues((float) profileData.searchAgeMin(),
				(float) profileData.searchAgeMax());

		// A negative position means the region id is not in the adapter (such as the default -1),
		// so the spinner keeps its default selection.
		int position = regionSpinnerAdapter.getPositionById(profileData.getRegion_id());
		if (position >= 0)
			binding.spinnerRegion.setSelection(position);

		binding.cbOnlyMyregion.setChecked(profileData.getOnly_my_region());
		// Only FORBIDDEN unchecks the box; any other usage value shows it checked.
		binding.cbUseGeotag.setChecked(profileData.locationUsage() != LocationUsage.FORBIDDEN);
	}

	@Override
	public boolean onBackPressedSpecialProcess() {
		// The edits are copied into the args before going back, so the earlier steps carry them.
		// Returning true marks the back press as handled.
		updateDataFromBinding();
		activity.openRegistrationAboutFragment(registrationData);
		return true;
	}

	private void updateDataFromBinding() {
        ProfileRegistrationData profileData = registrationData.profileData();

		// The slider's float values are rounded to the nearest integer, for example 25.6 becomes
		// 26.
		profileData.setSearchAgeMin(Math.round(binding.rsAge.getValues().get(0)));
		profileData.setSearchAgeMax(Math.round(binding.rsAge.getValues().get(1)));
		// The region id is the adapter's item id for the selected row, narrowed to int.
		profileData.setRegion_id( (int) binding.spinnerRegion.getSelectedItemId() );
		profileData.setOnly_my_region( binding.cbOnlyMyregion.isChecked() );
		profileData.setLocationUsage(binding.cbUseGeotag.isChecked() ?
                LocationUsage.ALLOWED :
                LocationUsage.FORBIDDEN);
	}

	private void onSaveBtnClick() {
		updateDataFromBinding();

		boolean hasPhoto = !Utils.isEmptyString( registrationData.photoPath() );
		ApiError apiError = registrationData.profileData().check(getContext(), hasPhoto);
		if (apiError.error() == ApiError.Error.OK) {
			// The registration request is sent only through processWithValidJWT, with the profile
			// as it stands after updateDataFromBinding.
			activity.processWithValidJWT(jwt ->
					Dating.httpApi(activity, jwt).registerNewProfile( registrationData.profileData() )
							.subscribe(new ProfileEditSubscriber(registrationData)));
		} else {
			showProfileError(apiError);
		}
    }

	private void showProfileError(ApiError apiError) {
		// The error is stored in the args, and RegistrationFragment shows it from onCreateView.
		registrationData.setApiError(apiError);
		activity.openRegistrationFragment(registrationData);
    }

	private class ProfileEditSubscriber extends ApiSubscriber<OwnProfile> {
		/**
		 * The photo path is captured when the request is sent, so later changes to the args do not
		 * affect the upload.
		 */
		private final String photoPath;

		private ProfileEditSubscriber(RegistrationFragmentArgs registrationBundle) {
			photoPath = registrationBundle.photoPath();
		}

		@Override
		public void onComplete(OwnProfile profile) {
			Log.e(TAG, profile.toString());
			activity.setOwnProfile(profile);
			UploadPictureRequest uploadRequest = new UploadPictureRequest(activity.appConfig(), photoPath);
			// An invalid upload request is only logged; the form opens either way.
			if (uploadRequest.isOk())
				activity.uploadAvatar( uploadRequest );
			else
				Log.e(TAG, uploadRequest.errorMsg());
			activity.openFormFragment();
        }

		@Override
		protected boolean handleError(Throwable t, ApiError apiError) {
		    ApiError.Error error = apiError == null ? null : apiError.error();
		    if (error == ApiError.Error.BAD_FORM_TEXT ||
                error == ApiError.Error.INVALID_PARAMETER_VALUE) {
		        showProfileError(apiError);
		        return true;
            } else {
                return super.handleError(t, apiError);
            }
        }
	}

}
