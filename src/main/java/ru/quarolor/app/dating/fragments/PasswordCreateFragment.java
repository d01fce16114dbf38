/*
 * Walks the user through creating a password: a pin-style input takes the password, then asks for
 * it again, and a matching pair is sent to PasswordModel.changePassword. The model's result
 * LiveData decides the next display mode: a failed change restarts entry, a success shows a
 * biometric prompt when BiometricPreferences reports it available, and otherwise goes straight to
 * the confirmation splash. Every mode change goes through setDisplayMode, which stores the mode,
 * refreshes the views on the UI thread and then starts the biometric prompt or a delayed finish.
 * The splash ends with finishWork, either after the delay or on back press, and an atomic flag
 * lets only the first call through.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.PasswordModel;
import ru.quarolor.app.dating.databinding.FragmentPasswordCreateBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.funlover.entity.ApiResp;

public class PasswordCreateFragment extends BaseFragment {

    private FragmentPasswordCreateBinding binding;
    private PasswordModel viewModel;
    private BiometricPreferences bioPref;

    private DisplayMode displayMode;
    /**
     * Tri-state outcome for the splash text: null when no biometric step ran, true when the
     * password was saved after biometric success, false when the prompt failed, was cancelled or
     * was skipped with back.
     */
    private Boolean biometricPasswordSet = null;
    /**
     * First entry, kept so the repeated entry can be compared with it and, after a successful
     * change, saved through the biometric preferences.
     */
    private String enteredPwd;

    /**
     * Guards finishWork so the delayed callback and a back press cannot both reach
     * onResumeFragmentSelect.
     */
    private final AtomicBoolean workFinished = new AtomicBoolean(false);

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.PASSWORD_CREATE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_create, container, false);

        // The input view reports a completed entry through a Kotlin function type, hence the
        // Unit-returning handler.
        binding.pwPassword.setOnPasswordEntered(this::processEnteredPassword);

        // Taps on the confirmation splash are treated like the back key.
        binding.llInfoSplash.setOnClickListener(view -> activity.onBackPressed());

        viewModel = new ViewModelProvider(this).get(PasswordModel.class);
        viewModel.changePasswordResult().observe(getViewLifecycleOwner(), this::onChangePasswordResult);
        // Shows the progress bar only while the model reports the password change as running.
        viewModel.inProgress().observe(getViewLifecycleOwner(), inProgress -> binding.pgPasswordChange.setVisibility(inProgress ? View.VISIBLE : View.GONE));

        bioPref = new BiometricPreferences(activity);

        setDisplayMode(DisplayMode.ENTER_PWD);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return to the fragment, entry modes get the keyboard back, and the biometric prompt
        // is shown again if the fragment is still waiting in CONFIRM_BIO.
        if (binding.llPassword.getVisibility() == View.VISIBLE) {
            binding.pwPassword.showKeyboard();
        } else if (displayMode == DisplayMode.CONFIRM_BIO) {
            confirmBioPassword();
        }
    }

    private void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        // The mode field is set before the UI update is queued, so updateControls always reads the
        // new mode whatever thread called this.
        activity.runOnUiThread(this::updateControls);

        if (displayMode == DisplayMode.CONFIRM_BIO) {
            confirmBioPassword();
        } else if (displayMode == DisplayMode.PWD_SET_OK) {
            // The success splash stays for three seconds before finishWork moves on; a back press
            // can end it earlier.
            new Handler(Utils.getLooper()).postDelayed(this::finishWork, 3000);
        }
    }

    private void showPasswordError() {
        if (binding.llPassword.getVisibility() == View.VISIBLE) {
            binding.pwPassword.showError();
        }
    }

    private void updateControls() {
        if (displayMode == DisplayMode.CONFIRM_BIO || displayMode == DisplayMode.PWD_SET_OK) {
            binding.llPassword.setVisibility(View.GONE);
            binding.llInfoSplash.setVisibility(View.VISIBLE);

            // Example: with biometrics unavailable the flag stays null and the generic text is
            // shown; after a successful prompt it is true and the bio-set text is chosen.
            int infoRes = biometricPasswordSet == null ? R.string.password_ok_desc :
                    biometricPasswordSet ? R.string.password_ok_desc_bio_set : R.string.password_ok_desc_no_bio;

            binding.tvPasswordSetInfo.setText(infoRes);
        } else {
            binding.llPassword.setVisibility(View.VISIBLE);
            binding.llInfoSplash.setVisibility(View.GONE);

            switch (displayMode) {
                case ENTER_PWD:
                    binding.tvInputLabel.setText(R.string.password_create_text);
                    break;
                case REPEAT_PWD:
                    binding.tvInputLabel.setText(R.string.pwd_repeat);
                    break;
            }

            // Each entry mode starts from an empty input with the keyboard open, including after a
            // mismatch.
            binding.pwPassword.clear();
            binding.pwPassword.showKeyboard();
        }
    }

    private void confirmBioPassword() {
        bioPref.showBiometricPrompt(this, getString(R.string.title_biometric_auth_dialog), getString(R.string.description_biometric_auth_set), getString(R.string.title_cancel), new BiometricPreferences.AuthListener() {

            @Override
            public void onAuthSuccess(BiometricPreferences pref) {
                // Saves the newly set password keyed by the msisdn from the client's auth data.
                pref.setPassword(activity.flClient().getData().getAuth().getMsisdn(), enteredPwd);
                biometricPasswordSet = true;
                setDisplayMode(DisplayMode.PWD_SET_OK);
            }

            @Override
            public void onAuthError(BiometricPreferences pref, boolean cancel, String errString) {
                // Any failure, including a user cancel, drops the saved password but still ends on
                // the success splash, because the password change itself already succeeded.
                pref.clearPassword();
                biometricPasswordSet = false;
                setDisplayMode(DisplayMode.PWD_SET_OK);
            }

        });
    }

    private Unit processEnteredPassword(String password) {

        activity.hideKeyboard();

        switch (displayMode) {
            case ENTER_PWD:
                enteredPwd = password;
                setDisplayMode(DisplayMode.REPEAT_PWD);
                break;

            case REPEAT_PWD:

                // A mismatch sends the user back to the first entry, so both entries must be typed
                // again.
                if (enteredPwd == null || !enteredPwd.equals(password)) {
                    showPasswordError();
                    setDisplayMode(DisplayMode.ENTER_PWD);
                } else {
                    // The outcome arrives later through the changePasswordResult observer, not as
                    // a return value.
                    viewModel.changePassword(activity, null, enteredPwd);
                }

                break;
        }

        return Unit.INSTANCE;
    }

    private void onChangePasswordResult(ApiResp resp) {
        // A null value from the LiveData is ignored and leaves the mode unchanged.
        if (resp != null) {
            if (!resp.success()) {
                enteredPwd = "";
                showPasswordError();
                setDisplayMode(DisplayMode.ENTER_PWD);
            } else if (bioPref.available()) {
                setDisplayMode(DisplayMode.CONFIRM_BIO);
            } else {
                setDisplayMode(DisplayMode.PWD_SET_OK);
            }
        }
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // While the input is shown, back first erases the last typed character; only when
        // eraseLastEntered reports false does it fall through to the mode handling.
        if (binding.llPassword.getVisibility() == View.VISIBLE) {
            if (binding.pwPassword.eraseLastEntered()) {
                return true;
            }
        }

        boolean handled = false;

        switch (displayMode) {
            case ENTER_PWD:
                activity.showExitDialog();
                handled = true;
                break;

            case REPEAT_PWD:
                setDisplayMode(DisplayMode.ENTER_PWD);
                handled = true;
                break;

            // Backing out of the biometric step counts as declining it.
            case CONFIRM_BIO:
                biometricPasswordSet = false;
                setDisplayMode(DisplayMode.PWD_SET_OK);
                handled = true;
                break;

            case PWD_SET_OK:
                finishWork();
                handled = true;
                break;
        }

        return handled;
    }

    private void finishWork() {
        // compareAndSet lets exactly one caller through, whichever comes first.
        if (workFinished.compareAndSet(false, true)) {
            activity.onResumeFragmentSelect();
        }
    }

    private enum DisplayMode {
        ENTER_PWD, REPEAT_PWD, CONFIRM_BIO, PWD_SET_OK
    }

}
