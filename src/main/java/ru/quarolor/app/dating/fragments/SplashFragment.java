/*
 * Splash screen that starts the activity's coldInit on a background thread and keeps a progress
 * indicator up until that work reports back through onDataInitialized and a five-second minimum
 * has passed. It then either moves an authorized user on or reveals a start button leading to
 * phone login.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.MainApplication;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentSplashBinding;
import ru.quarolor.app.dating.tasks.Utils;

public class SplashFragment extends BaseFragment {
    /**
     * Minimum splash duration, added to the uptime clock when the view is created.
     */
    private static final int SPLASH_VISIBLE_ON_LAUNCH_MILLIS = 5 * 1000;

    private FragmentSplashBinding binding;

    /**
     * Uptime deadline before which the splash must not be dismissed; zero until onCreateView sets
     * it.
     */
    private long minSplashMillis = 0;

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.SPLASH;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        View view = binding.getRoot();

        binding.buttonStart.setVisibility(View.INVISIBLE);
        binding.pgSplash.setVisibility(View.VISIBLE);

        // The version label is filled only in debug builds and left empty otherwise.
        binding.tvVersion.setText(MainApplication.debugBuild() ? MainApplication.getVersionLabel(activity) : "");

        minSplashMillis = SystemClock.uptimeMillis() + SPLASH_VISIBLE_ON_LAUNCH_MILLIS;
        new Thread(activity::coldInit).start();

        return view;
    }

    @Override
    public void onDataInitialized() {
        // Keep the splash on screen at least until minSplashMillis, retrying later if it is too early
        if (SystemClock.uptimeMillis() < minSplashMillis) {
            // postAtTime uses the same uptime clock as SystemClock.uptimeMillis. For example, data
            // ready 2 s after launch reposts this method for 3 s later, when the check passes.
            new Handler(Utils.getLooper()).postAtTime(this::onDataInitialized, minSplashMillis);
        } else {
            // The callback may arrive off the main thread, so the view changes are moved to the UI
            // thread.
            activity.runOnUiThread(() -> {
                    binding.pgSplash.setVisibility(View.GONE);
                    if (activity.flClient().getData().getAuth().isAuthorized()) {
                        activity.onResumeFragmentSelect();
                    } else {
                        showButton();
                    }
            });
        }
    }

    private void showButton() {
        binding.buttonStart.setOnClickListener(v -> activity.loginWithPhone());
        binding.buttonStart.setVisibility(View.VISIBLE);
    }
}
