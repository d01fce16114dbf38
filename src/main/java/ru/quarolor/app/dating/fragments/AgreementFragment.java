/*
 * Shows the service usage rules as a web page in a WebView. onCreateView inflates the data-binding
 * layout and then calls initContent, which hides the keyboard, makes the WebView visible,
 * configures it and loads the page address passed through ServerSetting.url.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentAgreementBinding;

/**
 * Произвольный фрагмент, просто отображающий html-страницу правил пользования сервисом.
 */
public class AgreementFragment extends BaseFragment {
    private static final String TAG = AgreementFragment.class.getSimpleName();

    private FragmentAgreementBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_agreement, container, false);
        View view = binding.getRoot();

        initContent();
        return view;
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.AGREEMENT;
    }

    /**
     * Must run after binding is assigned, since every step reads binding.wvContent.
     */
    private void initContent() {
        activity.hideKeyboard();
        binding.wvContent.setVisibility(View.VISIBLE);
        // DOM storage is enabled before loadUrl so the page can use it from its first script.
        binding.wvContent.getSettings().setDomStorageEnabled(true);
        binding.wvContent.loadUrl(ru.quarolor.app.dating.api.ServerSetting.url("https://service.example/app/rules.html"));
        // Pinch zoom stays available while the on-screen zoom buttons are hidden; the wide
        // viewport with overview mode fits the page width to the screen.
        binding.wvContent.getSettings().setBuiltInZoomControls(true);
        binding.wvContent.getSettings().setDisplayZoomControls(false);
        binding.wvContent.getSettings().setUseWideViewPort(true);
        binding.wvContent.getSettings().setLoadWithOverviewMode(true);
    }
}
