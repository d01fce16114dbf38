/*
 * Screen lock settings: a checkbox turns the lock on or off, and radio buttons choose when it
 * engages, stored as a timeout in seconds in BiometricPreferences. Turning the lock on first
 * requires a successful biometric prompt, which stores a zero timeout; failure or cancel redraws
 * from storage, so the checkbox returns to its saved state. updateControls always redraws from the
 * stored timeout, and the radio listener writes only real changes, so selecting a button during a
 * redraw does not store anything new.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentScreenLockSettingsBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;
import ru.quarolor.app.dating.tasks.text.QuantityString;

public class SettingsScreenLockFragment extends BaseFragment {

  private FragmentScreenLockSettingsBinding binding;
  private BiometricPreferences bioPref;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screen_lock_settings, container, false);
    View rootView = binding.getRoot();
    QuantityString minutesFormat = new QuantityString(getResources(), R.array.plurals_after_minutes);
    // Only the 60 and 900 second options get minute labels here; the zero option keeps its layout
    // text.
    binding.rbTimeout60.  setText(getString(R.string.label_screen_lock_timeout_value, minutesFormat.format(1, 1)));
    binding.rbTimeout900. setText(getString(R.string.label_screen_lock_timeout_value, minutesFormat.format(15, 15)));
    binding.rgTimeout.setOnCheckedChangeListener(this::onTimeoutCheckedChange);
    bioPref = new BiometricPreferences(activity);
    binding.cbScreenLock.setOnClickListener(this::onCheckBoxClick);
    binding.tvScreenLockLabel.setOnClickListener(this::onScreenLockLabelClick);
    updateControls();
    return rootView;
  }

  private void onTimeoutCheckedChange(RadioGroup group, int checkedId) {
    // Any id other than the two timed buttons, including the zero button, maps to 0 seconds.
    int newTimeout = 0;
    if (checkedId == R.id.rbTimeout60) {
      newTimeout = 60;
    } else if (checkedId == R.id.rbTimeout900) {
      newTimeout = 900;
    }
    // Skipping equal values keeps the programmatic selection in updateControls from writing the
    // same timeout back.
    if (bioPref.getScreenLockTimeout() != newTimeout) {
      // The timeout is saved together with the own profile's phone number, so the profile must be
      // loaded here.
      bioPref.setScreenLockTimeout(activity.ownProfile().getPhoneNumber(), newTimeout);
    }
  }

  private void selectTimeoutRadioButton(int timeout) {
    // Any stored value other than 900 or 60 selects the zero button.
    if (timeout == 900)
      binding.rbTimeout900.setChecked(true);
    else if (timeout == 60)
      binding.rbTimeout60.setChecked(true);
    else
      binding.rbTimeout0.setChecked(true);
  }

  @Override
  public FragmentType fragmentType() {
    return FragmentType.SETTINGS_SCREEN_LOCK;
  }

  @Override
  public void setupToolbar(MainToolbar toolbar) {
    super.setupToolbar(toolbar);
    toolbar.setTitle(R.string.title_screen_lock);
  }

  @Override
  public void onDestroyView() {
    activity.locationDataManager().setSettingUpdateListener(null);
    super.onDestroyView();
  }

  private void updateControls() {
    int screenLockTimeout = bioPref.getScreenLockTimeout();
    // A negative stored timeout means the lock is off and hides the timeout choices.
    if (screenLockTimeout < 0) {
      binding.cbScreenLock.setChecked(false);
      binding.llScreenLockTimeout.setVisibility(View.GONE);
    } else {
      binding.cbScreenLock.setChecked(true);
      binding.llScreenLockTimeout.setVisibility(View.VISIBLE);
      selectTimeoutRadioButton(screenLockTimeout);
    }
  }

  private void onScreenLockLabelClick(View view) {
    // The toggle comes first because onCheckBoxClick reads the new checked state, matching a
    // direct tap on the checkbox.
    binding.cbScreenLock.toggle();
    binding.cbScreenLock.callOnClick();
  }

  private void onCheckBoxClick(View view) {
    // The click has already flipped the box, so checked means the user is turning the lock on.
    if (binding.cbScreenLock.isChecked()) {
      bioPref.showBiometricPrompt(this, getString(R.string.title_screen_lock),
        getString(R.string.prompt_description_screen_lock_timeout_set), getString(R.string.title_cancel),
        new BiometricPreferences.AuthListener() {
          @Override
          public void onAuthSuccess(BiometricPreferences bioPref) {
            // A successful prompt turns the lock on at the zero timeout, so it engages at once
            // until another option is picked.
            bioPref.setScreenLockTimeout(activity.ownProfile().getPhoneNumber(), 0);
            updateControls();
          }
          @Override
          public void onAuthError(BiometricPreferences bioPref, boolean authCancelled, String errorMessage) {
            // Nothing is saved on failure or cancel; the redraw puts the checkbox back to the
            // stored state.
            updateControls();
          }
        });
    } else {
      // Turning the lock off needs no biometric check; the stored timeout is cleared and the
      // screen redrawn.
      bioPref.clearScreenLockTimeout();
      updateControls();
    }
  }

}
