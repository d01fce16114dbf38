/*
 * Changes the password in three entry steps followed by a closing splash. The view model checks
 * the old password, the new one is typed twice and compared locally, and the view model then makes
 * the change. displayMode selects the label and the step, enteredOldPwd and enteredPwd carry
 * values between steps, and each mode change redraws through updateControls on the main thread.
 * After a successful change the biometric password is updated and the splash closes after two
 * seconds or on a tap, and workFinished lets finishWork close it at most once.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import lombok.SneakyThrows;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.PasswordModel;
import ru.quarolor.app.dating.databinding.FragmentPasswordChangeBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.funlover.entity.ApiResp;

public class PasswordChangeFragment extends BaseFragment {
    private FragmentPasswordChangeBinding binding;
    private PasswordModel viewModel;
    /**
     * Shared by the splash tap, the delayed close and back on the splash; whichever sets it first
     * wins.
     */
    private final AtomicBoolean workFinished = new AtomicBoolean(false);

    /**
     * Old password as returned by verification, sent with the change request.
     */
    private String enteredOldPwd;
    /**
     * First entry of the new password, compared with the repeated entry.
     */
    private String enteredPwd;

    private enum DisplayMode {
        ENTER_OLD,
        ENTER_NEW,
        NEW_REPEAT,
        CHANGED
    }
    private DisplayMode displayMode;

    @Override
    public FragmentType fragmentType() {
        return FragmentType.PASSWORD_CHANGE;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_pwd_change);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_password_change,
                container,
                false);

        binding.pwPassword.setOnPasswordEntered(this::processEnteredPassword);
        binding.llInfoSplash.setOnClickListener(view -> finishWork());

        viewModel = new ViewModelProvider(this).get(PasswordModel.class);
        viewModel.verifyPasswordResult().observe(getViewLifecycleOwner(), this::onVerifyPasswordResult);
        viewModel.changePasswordResult().observe(getViewLifecycleOwner(), this::onChangePasswordResult);
        viewModel.inProgress().observe(getViewLifecycleOwner(), inProgress ->
                binding.pgPasswordChange.setVisibility(inProgress ? View.VISIBLE : View.GONE));

        // Each view creation starts again at ENTER_OLD, because no step is saved.
        setDisplayMode(DisplayMode.ENTER_OLD);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown only while the entry block is visible, not on the splash.
        if (binding.llPassword.getVisibility() == View.VISIBLE)
            binding.pwPassword.showKeyboard();
    }

    private void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        activity.runOnUiThread(this::updateControls);
    }

    /**
     * No error feedback is given while the splash hides the field.
     */
    private void showPasswordError() {
        if (binding.llPassword.getVisibility() == View.VISIBLE)
            binding.pwPassword.showError();
    }

    private void updateControls() {
        if (displayMode == DisplayMode.CHANGED) {
            binding.llPassword.setVisibility(View.GONE);
            binding.llInfoSplash.setVisibility(View.VISIBLE);

        } else {
            binding.llPassword.setVisibility(View.VISIBLE);
            binding.llInfoSplash.setVisibility(View.GONE);

            // CHANGED is handled above, so this switch covers only the entry steps.
            switch (displayMode) {
                case ENTER_OLD:
                    binding.tvInputLabel.setText(R.string.pwd_change_descr_old);
                    binding.tvInputLabel.setGravity(Gravity.START);
                    break;

                case ENTER_NEW:
                    binding.tvInputLabel.setText(R.string.pwd_change_text);
                    binding.tvInputLabel.setGravity(Gravity.START);
                    break;

                case NEW_REPEAT:
                    binding.tvInputLabel.setText(R.string.pwd_repeat);
                    binding.tvInputLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
            }

            // Every entry step starts with an empty field.
            binding.pwPassword.clear();
            binding.pwPassword.showKeyboard();
        }
    }

    /**
     * Example: 1234 then 1234 sends the change with the verified old password, while 1234 then
     * 1243 shows an error and goes back to the first new entry. Input on the splash is dropped.
     */
    private Unit processEnteredPassword(String password) {
        activity.hideKeyboard();
        switch (displayMode) {
            case ENTER_OLD:
                viewModel.verifyPassword(activity, password);
                break;

            case ENTER_NEW:
                enteredPwd = password;
                setDisplayMode(DisplayMode.NEW_REPEAT);
                break;

            case NEW_REPEAT:
                if (enteredPwd.equals(password)) {
                    viewModel.changePassword(activity, enteredOldPwd, password);
                } else {
                    showPasswordError();
                    setDisplayMode(DisplayMode.ENTER_NEW);
                }
                break;

            default:
                break;
        }
        return Unit.INSTANCE;
    }

    private void onVerifyPasswordResult(String password) {
        if (password == null)
            return;

        // An empty result means the old password was rejected, so the user stays at ENTER_OLD.
        if (password.isEmpty()) {
            showPasswordError();
            setDisplayMode(DisplayMode.ENTER_OLD);
        } else {
            enteredOldPwd = password;
            setDisplayMode(DisplayMode.ENTER_NEW);
        }
    }

    @SneakyThrows
    private void onChangePasswordResult(ApiResp response) {
        if (response == null)
            return;

        if (response.success()) {
            setDisplayMode(DisplayMode.CHANGED);
            BiometricPreferences bioPref = new BiometricPreferences(activity);
            // enteredPwd holds the new password here, because the repeat matched it before the
            // request was sent.
            bioPref.updatePassword(activity.ownProfile().getPhoneNumber(), enteredPwd);
            // If a tap or back already closed the screen, the delayed call finds workFinished set
            // and does nothing.
            new Handler(Utils.getLooper()).postDelayed(
                    this::finishWork,
                    2000L);
        } else {
            // The first entry is discarded, so both new entries must be typed again.
            enteredPwd = "";
            showPasswordError();
            setDisplayMode(DisplayMode.ENTER_NEW);
        }
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // On the splash, back goes to normal navigation and counts as the screen's close, so the
        // delayed close does nothing afterwards.
        if (displayMode == DisplayMode.CHANGED) {
            workFinished.set(true);
            return false;
        }
        return binding.pwPassword.eraseLastEntered();
    }

    private void finishWork() {
        // compareAndSet lets only the first caller trigger the back action.
        if (workFinished.compareAndSet(false, true))
            activity.onBackPressed();
    }
}
