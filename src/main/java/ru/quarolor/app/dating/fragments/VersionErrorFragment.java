/*
 * Sends the user to this app's own store page. The view is inflated first, then initContent
 * decides whether the yes button can act: it is wired to open the store only when some installed
 * app can handle a market: link, and is hidden otherwise.
 */
package ru.quarolor.app.dating.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentVersionErrorBinding;

public class VersionErrorFragment extends BaseFragment {

    private static final String TAG = "VersionErrorFragment";

    private FragmentVersionErrorBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_version_error, container, false);

        View root = binding.getRoot();

        // initContent uses binding, so it must run after the inflate above.
        initContent();

        return root;
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.VERSION_ERROR;
    }

    private void initContent() {
        PackageManager packageManager = getActivity().getPackageManager();
        // resolveActivity returns null when nothing handles the market: intent. The button is then
        // made INVISIBLE, which keeps its layout space, instead of leaving a tap that would make
        // startActivity throw ActivityNotFoundException.
        if (createIntent().resolveActivity(packageManager) != null) {
            binding.buttonYes.setOnClickListener(v -> openMarket());
        }else{
            binding.buttonYes.setVisibility(View.INVISIBLE);
        }
    }

    private Intent createIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    private void openMarket(){
        startActivity(createIntent());
        // Closes the host activity once the store intent is started, so this screen is not left
        // behind it.
        activity.finish();
    }
}
