/*
 * Shows the security settings screen: a biometric-login checkbox and a row that opens password
 * change. initContent, called from onCreateView, decides once whether the biometric row exists.
 * onResume then syncs the checkbox with whether BiometricPreferences holds a biometric password
 * for the own profile's phone number. Ticking the box hands off to the activity's enable flow,
 * while unticking clears the stored password at once.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentSecurityBinding;
import ru.quarolor.app.dating.tasks.BiometricPreferences;

public class SettingsSecurityFragment extends BaseFragment {

    private FragmentSecurityBinding binding;
    /**
     * Created in initContent and used later by onResume and the click handler, so it is null until
     * the view has been created.
     */
    private BiometricPreferences bioPref;

    @Override
    public View onCreateView(
            LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(
                inflater
                , R.layout.fragment_security
                , container
                , false
        );
        View view = binding.getRoot();
        initContent();
        return view;
    }

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.SETTINGS_SECURITY;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_settings_security);
    }

    private void initContent() {
        bioPref = new BiometricPreferences(activity);
        // Without biometric hardware the row and its divider are hidden and no listeners are
        // attached, so the checkbox can never be clicked.
        if (bioPref.isHwBiometryAvailable()) {
            binding.cbBioAuth.setOnClickListener(this::onBioAuthClick);
            binding.tvBioAuthLabel.setOnClickListener(this::onBioAuthLabelClick);
        } else {
            binding.clBioAuth.setVisibility(View.GONE);
            binding.dividerAfterBioAuth.setVisibility(View.GONE);
        }
        binding.llPassword.setOnClickListener(v -> activity.openPasswordChangeFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The row's visibility doubles as the "biometry available" flag set in initContent; the
        // checkbox of a hidden row is left untouched.
        if (binding.clBioAuth.getVisibility() == View.VISIBLE) {
            binding.cbBioAuth.setChecked(
                    bioPref.biometricPasswordAvailable(activity.ownProfile().getPhoneNumber())
            );
        }
    }

    private void onBioAuthClick(View v) {
        // The click arrives after the box has changed state, so checked means the user asked to
        // enable. If that flow is left without storing a password, the next onResume sets the box
        // from the stored state again.
        if (binding.cbBioAuth.isChecked()) {
            activity.openPasswordBioEnableFragment();
        } else {
            bioPref.clearPassword();
        }
    }

    private void onBioAuthLabelClick(View v) {
        // Toggling first and then firing the checkbox's own click listener makes a tap on the
        // label behave exactly like a tap on the box.
        binding.cbBioAuth.toggle();
        binding.cbBioAuth.callOnClick();
    }
}
