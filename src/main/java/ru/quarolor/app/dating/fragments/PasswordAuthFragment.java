/*
 * Runs a password login screen that can unlock with a stored biometric password or a typed one,
 * and moves between four display modes. The mode, the error count and the earliest retry time (on
 * the elapsed-realtime clock) are restored in onViewStateRestored, saved in onSaveInstanceState,
 * and read by updateControls and startAuthInput. A typed password and one released by the
 * biometric prompt both go to the view model's authorizeByPassword. Its result either hands off to
 * the activity or records the error info and moves to an error mode, with a countdown while the
 * retry time still lies ahead. onCreateView builds binding, viewModel and bioPref, and
 * onViewStateRestored relies on all three.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import lombok.SneakyThrows;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.PasswordModel;
import ru.quarolor.app.dating.databinding.FragmentPasswordAuthBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;
import ru.quarolor.app.dating.tasks.DatingSentryEvent;
import ru.quarolor.app.dating.tasks.Utils;

public class PasswordAuthFragment extends AuthFragmentBase {
    private final static String TAG = "PasswordAuthFragment";
    private BiometricPreferences bioPref = null;

    private FragmentPasswordAuthBinding binding;
    private PasswordModel viewModel;
    /**
     * Set first in onViewStateRestored; the resume, save, input and back handlers all switch on
     * it.
     */
    private DisplayMode displayMode;
    /**
     * Failed attempt count taken from the view model's error info; it is shown only in
     * AUTH_ERROR_WAIT.
     */
    private int errorCount;
    /**
     * Earliest next attempt on the SystemClock.elapsedRealtime clock, which keeps counting in deep
     * sleep and ignores wall-clock changes; a value at or after the current reading selects
     * AUTH_ERROR_WAIT.
     */
    private long nextCheckMinMillis;

    /**
     * BIO_AUTH opens the biometric prompt, PWD_AUTH and AUTH_ERROR accept typed input, and
     * AUTH_ERROR_WAIT shows the countdown and accepts none.
     */
    private enum DisplayMode {
        BIO_AUTH,
        PWD_AUTH,
        AUTH_ERROR,
        AUTH_ERROR_WAIT
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.PWD_AUTH;
    }

    @SneakyThrows
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_password_auth,
                container,
                false);

        binding.pwPassword.setOnPasswordEntered(this::processEnteredPassword);
        binding.tvForgotPass.setOnClickListener(this::forgotPassOnClick);
        binding.btnBio.setOnClickListener(this::btnBioOnClick);

        // ViewModelProvider(this) scopes the model to the fragment, so it outlives view
        // re-creation; observers bound to the view lifecycle detach when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(PasswordModel.class);
        viewModel.authorizeResult().observe(getViewLifecycleOwner(), this::onAuthorizationResult);
        viewModel.inProgress().observe(getViewLifecycleOwner(), inProgress ->
                binding.pgPasswordAuth.setVisibility(inProgress ? View.VISIBLE : View.GONE));

        bioPref = new BiometricPreferences(activity);

        return binding.getRoot();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The arguments give the starting count and deadline, and a non-null saved bundle replaces
        // them with the values written by onSaveInstanceState.
        PasswordAuthFragmentArgs args = new PasswordAuthFragmentArgs(getArguments(), savedInstanceState);
        storeParsedArguments(args);

        errorCount = args.errorCount();
        nextCheckMinMillis = args.nextCheckMinMillis();

        // On re-creation the saved mode wins; on first show, biometric mode is picked only when a
        // biometric password is stored for this number.
        DisplayMode mode = modeFromSavedState(savedInstanceState);
        if (mode == null)
            mode = bioPref.biometricPasswordAvailable(msisdn()) ? DisplayMode.BIO_AUTH : DisplayMode.PWD_AUTH;
        // false means no input is started here, because onResume starts it right after.
        setDisplayMode(mode, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAuthInput();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys are String.valueOf of the argument constants, the same keys
        // PasswordAuthFragmentArgs.applySavedState reads back.
        outState.putInt(String.valueOf(FragmentArgs.Argument.ERROR_COUNT), errorCount);
        outState.putLong(String.valueOf(FragmentArgs.Argument.ACTION_TIMER_STOP), nextCheckMinMillis);
        outState.putString(String.valueOf(FragmentArgs.Argument.MODE), displayMode.name());
    }

    /**
     * Returns null when there is no bundle, no stored mode (the empty default makes valueOf throw)
     * or an unknown name, so the caller falls back to choosing a mode.
     */
    private DisplayMode modeFromSavedState(Bundle savedInstanceState) {
        try {
            return (savedInstanceState == null) ?
                    null :
                    DisplayMode.valueOf(savedInstanceState.getString(String.valueOf(FragmentArgs.Argument.MODE), ""));
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    private void forgotPassOnClick(View view) {
        // The password for this number is reset on the client before a new auth code is requested.
        activity.flClient().resetPwd(msisdn());
        DatingSentryEvent.addBreadcrumb("Salt cleared on pwd reset request: msisdn=" + msisdn());
        makeAuthCodeRequest(TAG, msisdn());
    }

    /**
     * If the biometric password has disappeared since the button was shown, the tap hides the
     * button instead of changing mode.
     */
    private void btnBioOnClick(View view) {
        if (bioPref.biometricPasswordAvailable(msisdn()))
            setDisplayMode(DisplayMode.BIO_AUTH);
        else
            view.setVisibility(View.GONE);
    }

    private void updateControls() {
        if (displayMode == DisplayMode.AUTH_ERROR || displayMode == DisplayMode.AUTH_ERROR_WAIT) {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(R.string.try_again);
        } else {
            binding.tvError.setVisibility(View.GONE);
            binding.tvInfo.setText(R.string.use_password_text);
        }

        binding.pwPassword.clear(displayMode == DisplayMode.AUTH_ERROR_WAIT);
        // The button's visibility is checked again on every redraw, so it follows the current
        // biometric storage.
        binding.btnBio.setVisibility(bioPref.biometricPasswordAvailable(msisdn()) ? View.VISIBLE : View.GONE);

        if (displayMode == DisplayMode.AUTH_ERROR_WAIT) {
            binding.tvPasswordErrCount.setText(
                    getString(R.string.password_error_count, errorCount));
            // The inherited timer gets the deadline, the timer view and text, and the
            // forgot-password view; its last callback moves to AUTH_ERROR, and setDisplayMode then
            // opens the keyboard again.
            actionTimerReset(
                    nextCheckMinMillis,
                    binding.tvReissueTimer,
                    getResources().getString(R.string.password_next_try_timer),
                    binding.tvForgotPass,
                    () -> binding.tvPasswordErrCount.setVisibility(View.VISIBLE),
                    () -> setDisplayMode(DisplayMode.AUTH_ERROR)
            );
        } else {
            binding.tvPasswordErrCount.setVisibility(View.GONE);
            binding.tvReissueTimer.setVisibility(View.INVISIBLE);
        }
    }

    private void setDisplayMode(DisplayMode mode) {
        setDisplayMode(mode, true);
    }

    private void setDisplayMode(DisplayMode mode, boolean startInput) {
        displayMode = mode;
        // runOnUiThread runs the redraw at once on the main thread and posts it otherwise, so
        // results delivered off the main thread can still reach the views.
        activity.runOnUiThread(this::updateControls);
        if (startInput)
            startAuthInput();
    }

    /**
     * AUTH_ERROR_WAIT starts nothing, so no input is offered until the timer callback switches to
     * AUTH_ERROR.
     */
    private void startAuthInput() {
        switch (displayMode) {
            case BIO_AUTH:
                showBiometricDialog();
                break;
            case PWD_AUTH:
            case AUTH_ERROR:
                binding.pwPassword.showKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * Returns Unit because the listener is a Kotlin function type. Input that arrives in BIO_AUTH
     * or AUTH_ERROR_WAIT is dropped once the keyboard is hidden.
     */
    private Unit processEnteredPassword(String password) {
        activity.hideKeyboard();
        switch (displayMode) {
            case PWD_AUTH:
            case AUTH_ERROR:
                viewModel.authorizeByPassword(activity, msisdn(), password);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }


    /**
     * Falls back to PWD_AUTH when no biometric password is stored or when the prompt reports an
     * error.
     */
    private void showBiometricDialog() {
        if (bioPref.biometricPasswordAvailable(msisdn())) {
            bioPref.showBiometricPrompt(
                    this,
                    getString(R.string.title_biometric_auth_dialog),
                    getString(R.string.description_biometric_auth_use),
                    getString(R.string.title_cancel),
                    new BiometricPreferences.AuthListener() {

                        @Override
                        public void onAuthSuccess(BiometricPreferences bioPref) {
                            // The stored password goes through the same authorization path as a
                            // typed one, while the field shows a masked value.
                            binding.pwPassword.showSecuredValue();
                            viewModel.authorizeByPassword(activity, msisdn(), bioPref.password());
                        }

                        @Override
                        public void onAuthError(BiometricPreferences bioPref, boolean entityAlreadyDeleted, String message) {
                            // A toast appears only for a non-empty message about an entry that was
                            // not already deleted.
                            if (!entityAlreadyDeleted && !Utils.isEmptyString(message))
                                activity.runToast(message);

                            setDisplayMode(DisplayMode.PWD_AUTH);
                        }
                    });
        } else {
            setDisplayMode(DisplayMode.PWD_AUTH);
        }
    }

    /**
     * The LiveData can hold null before any result, and null is ignored.
     */
    private void onAuthorizationResult(Boolean authorized) {
        if (authorized == null)
            return;

        if (authorized) {
            activity.onAuthorized(false);
        } else {
            // An error brings no info: the count and the wait stay as they were.
            if (viewModel.passwordErrorInfo() != null) {
                errorCount = viewModel.passwordErrorInfo().getErrorCount();
                nextCheckMinMillis = SystemClock.elapsedRealtime() + viewModel.passwordErrorInfo().nextCheckWaitMillis();
            }
            // A rejected password that came from biometric storage is removed from that storage.
            if (displayMode == DisplayMode.BIO_AUTH)
                bioPref.clearPassword();
            binding.pwPassword.clear();
            binding.pwPassword.showError();
            // Example: a wait of 30000 read at 100000 gives 130000, and the check at about 100001
            // picks AUTH_ERROR_WAIT; with no error info and a deadline of 0 from the arguments,
            // AUTH_ERROR is picked.
            if (nextCheckMinMillis >= SystemClock.elapsedRealtime()) {
                setDisplayMode(DisplayMode.AUTH_ERROR_WAIT);
            } else {
                setDisplayMode(DisplayMode.AUTH_ERROR);
            }

        }
    }

    /**
     * Returns true in every mode, so back never goes to normal navigation here: biometric falls
     * back to password, input modes erase the last entry or ask to exit when erasing returns
     * false, and the wait mode asks to exit.
     */
    @Override
    public boolean onBackPressedSpecialProcess() {
        switch (displayMode) {
            case BIO_AUTH:
                setDisplayMode(DisplayMode.PWD_AUTH);
                return true;

            case PWD_AUTH:
            case AUTH_ERROR:
                if (!binding.pwPassword.eraseLastEntered())
                    activity.showExitDialog();
                return true;

            case AUTH_ERROR_WAIT:
                activity.showExitDialog();
                return true;

            default:
                return true;
        }
    }
}
