/*
 * Privacy settings screen showing whether location use is allowed and, on devices with biometric
 * hardware, the current screen lock timeout. Location changes go through the activity's location
 * manager: a click registers a listener and asks the user to enable location, and the listener
 * reruns updateControls with the alert enabled. The screen lock row opens the separate screen lock
 * settings, and onResume refreshes its summary so a change made there shows on return. The
 * listener is cleared in onDestroyView so the manager does not call back into a destroyed view.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.LocationUsage;
import ru.quarolor.app.dating.databinding.FragmentPrivacyBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;
import ru.quarolor.app.dating.tasks.text.QuantityString;

public class SettingsPrivacyFragment extends BaseFragment {

  private FragmentPrivacyBinding binding;
  private BiometricPreferences bioPref;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy, container, false);
    View rootView = binding.getRoot();
    bioPref = new BiometricPreferences(activity);
    binding.cbGeoOff.setOnClickListener(this::onGeoCheckBoxClick);
    // The label shares the checkbox handler so tapping the text also starts the location request.
    binding.tvGeoOffLabel.setOnClickListener(this::onGeoCheckBoxClick);
    binding.btnGeoFind.setOnClickListener(this::onGeoFindBtnClick);
    binding.llScreenLock.setOnClickListener(this::onScreenLockClick);
    // No alert on first build; it is only wanted after the user has just made a location choice.
    updateControls(false);
    return rootView;
  }

  @Override
  public FragmentType fragmentType() {
    return FragmentType.SETTINGS_PRIVACY;
  }

  @Override
  public void setupToolbar(MainToolbar toolbar) {
    super.setupToolbar(toolbar);
    toolbar.setTitle(R.string.title_settings_privacy);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Visibility doubles as the flag for biometric availability, which updateControls set when the
    // view was built.
    if (binding.llScreenLock.getVisibility() == View.VISIBLE) {
      updateScreenLockValue();
    }
  }

  @Override
  public void onDestroyView() {
    activity.locationDataManager().setSettingUpdateListener(null);
    super.onDestroyView();
  }

  private void updateControls(boolean showAlert) {
    // The alert is shown only after a user action (showAlert true) and only when location use is
    // forbidden.
    if (showAlert && activity.locationDataManager().currentLbsSetting() == LocationUsage.FORBIDDEN)
      activity.runAlertDialog(R.string.empty_alert_title, "Вы запретили приложению использовать ваше местоположение!", null);
    if (activity.locationDataManager().currentLbsSetting() == LocationUsage.ALLOWED) {
      binding.clGeoOff.setVisibility(View.GONE);
      binding.clGeoOn.setVisibility(View.VISIBLE);
      binding.btnGeoFind.setVisibility(View.VISIBLE);
    } else {
      // The off checkbox is reset so a later tap fires the request again instead of showing a
      // stale checked state.
      binding.cbGeoOff.setChecked(false);
      binding.clGeoOff.setVisibility(View.VISIBLE);
      binding.clGeoOn.setVisibility(View.GONE);
      binding.btnGeoFind.setVisibility(View.GONE);
    }
    if (bioPref.isHwBiometryAvailable()) {
      binding.dividerAfterGeo.setVisibility(View.VISIBLE);
      binding.llScreenLock.setVisibility(View.VISIBLE);
      updateScreenLockValue();
    } else {
      binding.dividerAfterGeo.setVisibility(View.GONE);
      binding.llScreenLock.setVisibility(View.GONE);
    }
  }

  private void onGeoCheckBoxClick(View view) {
    // The listener is registered before asking, so the result of the user's choice reaches
    // updateControls.
    activity.locationDataManager().setSettingUpdateListener((usage) -> updateControls(true));
    activity.locationDataManager().askUserToEnableLocation();
  }

  private void onGeoFindBtnClick(View view) {
    // Finding people by location opens the form only when the activity allows distances for found
    // peers; otherwise it leads to the subscriptions screen.
    if (activity.showDistanceForFoundPeer()) {
      activity.openFormFragment();
    } else {
      activity.openSettingsSubscriptionsFragment();
    }
  }

  private void updateScreenLockValue() {
    int screenLockTimeout = bioPref.getScreenLockTimeout();
    // Stored timeout in seconds: negative means the lock is off, zero means lock at once, positive
    // is shown in whole minutes.
    if (screenLockTimeout < 0) {
      binding.tvScreenLockValue.setText(R.string.label_screen_lock_off);
    } else if (screenLockTimeout == 0) {
      binding.tvScreenLockValue.setText(R.string.label_screen_lock_timeout_instant);
    } else {
      // Example: 900 seconds gives 15 minutes; integer division drops any leftover seconds, so 90
      // shows as 1 minute.
      int minutes = screenLockTimeout / 60;
      QuantityString minutesFormat = new QuantityString(getResources(), R.array.plurals_after_minutes);
      // The minute count is passed both to choose the plural form and as the value inside the
      // text.
      binding.tvScreenLockValue.setText(getString(R.string.label_screen_lock_timeout_value, minutesFormat.format(minutes, minutes)));
    }
  }

  private void onScreenLockClick(View view) {
    activity.openSettingsScreenLockFragment();
  }

}
