/*
 * Settings menu that connects each row to an activity method opening the matching settings screen,
 * plus a profile exit action. The SMS settings row is shown only when the own profile is loaded
 * and its user group allows the SMS service; all other rows are always wired. Every decision is
 * made once in initContent during view creation, so a profile change afterwards does not update
 * the SMS row.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentSettingsBinding;

public class SettingsFragment extends BaseFragment {

    private FragmentSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        View rootView = binding.getRoot();
        initContent();
        return rootView;
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.SETTINGS;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_settings);
    }

    private void initContent() {
        // If the profile is not loaded yet, the SMS row stays hidden until the view is created
        // again.
        if (activity.ownProfile() != null && activity.ownProfile().userGroup().smsServiceAllowed()){
            binding.llSmsSettings.setOnClickListener(view -> activity.openSettingsSmsFragment());
            binding.llSmsSettings.setVisibility(View.VISIBLE);
        } else {
            binding.llSmsSettings.setVisibility(View.GONE);
        }
        binding.llFLPoints.setOnClickListener(view -> activity.openFLPointsFragment());
        binding.llBlackList.setOnClickListener(view -> activity.openBlackListFragment());
        binding.llSearchSettings.setOnClickListener(view -> activity.openSettingsSearchFragment());
        binding.llSecuritySettings.setOnClickListener(view -> activity.openSettingsSecurityFragment());
        binding.llPrivacy.setOnClickListener(view -> activity.openPrivacyFragment());
        // Exit is handed straight to the activity with no confirmation step here.
        binding.llExit.setOnClickListener(view -> activity.profileExit());
    }
}
