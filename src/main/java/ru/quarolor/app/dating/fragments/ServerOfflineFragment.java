/*
 * Shown when the server is unreachable; its single button sends the activity back to the splash
 * screen, from which the app can start over and try to reach the server again.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentServerOfflineBinding;

public class ServerOfflineFragment extends BaseFragment {

  private FragmentServerOfflineBinding binding;

  @Override
  public FragmentType fragmentType() {return FragmentType.SERVER_OFFLINE;}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_server_offline, container, false);
    View rootView = binding.getRoot();
    initContent();
    return rootView;
  }

  private void initContent() {
    binding.buttonYes.setOnClickListener(view -> onBtnYesClick());
  }

  private void onBtnYesClick() {
    activity.showSplash();
  }
}
