/*
 * Turns on biometric login after the user types the account password. The typed value goes to the
 * view model's verifyPassword, and the result decides what comes next. An empty result is a
 * rejection and resets the field for another try. A non-empty one is stored in
 * BiometricPreferences under the own profile's phone number, then the screen closes through the
 * activity's back path.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import lombok.SneakyThrows;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.PasswordModel;
import ru.quarolor.app.dating.databinding.FragmentPasswordBioEnableBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;

public class PasswordBioEnableFragment extends BaseFragment {
    private FragmentPasswordBioEnableBinding binding;
    private PasswordModel viewModel;


    @Override
    public FragmentType fragmentType() {
        return FragmentType.PASSWORD_BIO_ENABLE;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.bio_auth_label);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_password_bio_enable,
                container,
                false);

        binding.pwPassword.setOnPasswordEntered(this::processEnteredPassword);

        viewModel = new ViewModelProvider(this).get(PasswordModel.class);
        // Observers use the view lifecycle, so a result that arrives after the view is destroyed
        // is not delivered to this binding.
        viewModel.verifyPasswordResult().observe(getViewLifecycleOwner(), this::onVerifyPasswordResult);
        viewModel.inProgress().observe(getViewLifecycleOwner(), inProgress ->
                binding.pgPasswordBioEnable.setVisibility(inProgress ? View.VISIBLE : View.GONE));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.pwPassword.showKeyboard();
    }

    /**
     * Returns Unit because the listener is a Kotlin function type.
     */
    private Unit processEnteredPassword(String password) {
        activity.hideKeyboard();
        viewModel.verifyPassword(activity, password);
        return Unit.INSTANCE;
    }

    @SneakyThrows
    private void onVerifyPasswordResult(String password) {
        // The result holds null before any verification, an empty string on rejection, and
        // otherwise the password to store.
        if (password == null)
            return;

        if (password.isEmpty()) {
            // runOnUiThread runs at once on the main thread and posts otherwise, so the field can
            // be reset whichever thread delivers the result.
            activity.runOnUiThread(() -> {
                binding.pwPassword.showError();
                binding.pwPassword.clear();
                binding.pwPassword.showKeyboard();
            });
        } else {
            BiometricPreferences bioPref = new BiometricPreferences(activity);
            // The value stored is the one returned by verification, not the raw text from the
            // field.
            bioPref.setPassword(activity.ownProfile().getPhoneNumber(), password);
            activity.runOnUiThread(() -> {
                // The field is cleared before closing so the password does not stay in the view.
                binding.pwPassword.clear();
                activity.onBackPressed();
            });
        }
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // Back erases the last entry; when that returns false, normal back navigation goes ahead.
        return binding.pwPassword.eraseLastEntered();
    }
}
