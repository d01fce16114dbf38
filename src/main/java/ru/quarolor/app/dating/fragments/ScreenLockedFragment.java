/*
 * Locks the app screen until the user proves identity, either through the biometric prompt or by
 * entering a password that PasswordModel checks. A Mode field drives everything: setMode records
 * it and switches the visible panel, biometric failure or cancel falls back to PASSWORD, and
 * success from either path switches to UNLOCKED, which asks the activity to unlock. onResume picks
 * the starting mode again on each resume, so the prompt reappears whenever the fragment returns to
 * the foreground. Failed password attempts are counted, and past a limit the user is signed out of
 * the profile.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.PasswordModel;
import ru.quarolor.app.dating.databinding.FragmentScreenLockedBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;
import ru.quarolor.app.dating.tasks.Utils;

public class ScreenLockedFragment extends BaseFragment {

  /**
   * Compared against errorCount before it is incremented, so the sign-out happens on the sixth
   * failed attempt, not the fifth.
   */
  private static final int MAX_ERROR = 5;

  private enum Mode {BIO, PASSWORD, UNLOCKED}

  private FragmentScreenLockedBinding binding;

  private PasswordModel viewModel;

  private BiometricPreferences bioPref = null;
  /**
   * Set by setMode before the UI work is posted, so processEnteredPassword and the back handler
   * see the new mode at once.
   */
  private Mode mode;
  /**
   * Reset only in onCreateView, so the count survives pauses and resumes but starts again when the
   * view is recreated.
   */
  private int errorCount;

  @Override
  public FragmentType fragmentType() {
    return FragmentType.SCREEN_LOCKED;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screen_locked, container, false);
    View rootView = binding.getRoot();
    // The password widget reports a completed entry through processEnteredPassword, which only
    // forwards it for checking while in PASSWORD mode.
    binding.pwPassword.setOnPasswordEntered(this::processEnteredPassword);
    viewModel = new ViewModelProvider(this).get(PasswordModel.class);
    viewModel.verifyPasswordResult().observe(getViewLifecycleOwner(), this::onVerifyPasswordResult);
    // The progress indicator follows the model's inProgress flag while a verification request is
    // running.
    viewModel.inProgress().observe(getViewLifecycleOwner(), inProgress -> binding.pgPasswordAuth.setVisibility(inProgress ? View.VISIBLE : View.GONE));
    bioPref = new BiometricPreferences(activity);
    // The biometric button appears only when the device hardware supports biometry; otherwise the
    // password panel is the only way in.
    if (bioPref.isHwBiometryAvailable()) {
      binding.btnBio.setVisibility(View.VISIBLE);
      binding.btnBio.setOnClickListener((v) -> setMode(Mode.BIO));
    } else {
      binding.btnBio.setVisibility(View.GONE);
    }
    errorCount = 0;
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on each resume, so returning to the app shows the biometric prompt again when it is
    // available.
    setMode(bioPref.isHwBiometryAvailable() ? Mode.BIO : Mode.PASSWORD);
  }

  private void setMode(Mode val) {
    mode = val;
    // The UI change is posted to the main thread because setMode is also called from biometric and
    // result callbacks.
    activity.runOnUiThread(() -> {
      switch (val) {
        case BIO:
          binding.llLockedSplash .setVisibility(View.VISIBLE);
          binding.llLockedPassword.setVisibility(View.GONE);
          showBiometricDialog();
          break;
        case PASSWORD:
          binding.llLockedSplash.setVisibility(View.GONE);
          binding.llLockedPassword.setVisibility(View.VISIBLE);
          // Clears any partial entry so each switch to PASSWORD starts from an empty field.
          binding.pwPassword.clear();
          binding.pwPassword.showKeyboard();
          break;
        case UNLOCKED:
          activity.unlockScreen();
          break;
      }
    });
  }

  /**
   * Returns Unit because the password widget's callback is a Kotlin function type.
   */
  private Unit processEnteredPassword(String password) {
    activity.hideKeyboard();
    if (mode == Mode.PASSWORD) {
      viewModel.verifyPassword(activity, password);
    }
    return Unit.INSTANCE;
  }

  private void showBiometricDialog() {
    // Checked again so a mode switch on a device without biometry falls through to the password
    // panel instead of showing a prompt.
    if (bioPref.isHwBiometryAvailable()) {
      bioPref.showBiometricPrompt(this, getString(R.string.title_screen_lock),
        getString(R.string.prompt_description_screen_locked), getString(R.string.title_cancel),
        new BiometricPreferences.AuthListener() {
          @Override
          public void onAuthSuccess(BiometricPreferences bioPref) {
            setMode(Mode.UNLOCKED);
          }
          @Override
          public void onAuthError(BiometricPreferences bioPref, boolean authCancelled, String errorMessage) {
            // A cancel, or an error with no message, falls back to the password panel without a
            // toast.
            if (!authCancelled && !Utils.isEmptyString(errorMessage)) activity.runToast(errorMessage);
            setMode(Mode.PASSWORD);
          }
        });
    } else
      setMode(Mode.PASSWORD);
  }

  private void onVerifyPasswordResult(String result) {
    // A null result means there is no verification outcome yet, so nothing changes.
    if (result == null) return;
    // An empty result means the password was rejected; any non-empty result counts as success.
    if (result.isEmpty()) {
      binding.pwPassword.clear();
      binding.pwPassword.showError();
      // Example: errorCount goes 0,1,2,3,4 on the first five failures with no sign-out; on the
      // sixth the old value 5 meets MAX_ERROR and the profile is exited.
      if (errorCount++ >= MAX_ERROR) activity.exitFromProfile();
    } else {
      setMode(Mode.UNLOCKED);
    }
  }

  @Override
  public boolean onBackPressedSpecialProcess() {
    // Returning true consumes the back press; UNLOCKED falls to default and returns false so
    // normal back handling applies.
    switch (mode) {
      case BIO:
        setMode(Mode.PASSWORD);
        break;
      case PASSWORD:
        // Back erases one entered character; only when nothing is left to erase does it offer to
        // exit the app.
        if (!binding.pwPassword.eraseLastEntered()) {
          activity.showExitDialog();
        }
        break;
      default:
        return false;
    }
    return true;
  }

}
