/*
 * Asks the user to confirm a phone number passed in the fragment arguments. initContent reads the
 * number through NumberFragmentArgs and shows it, and both buttons route to onClick, which opens
 * the start fragment either with that number or with null.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentNumberBinding;

public class NumberFragment extends BaseFragment implements View.OnClickListener {

    private FragmentNumberBinding binding;
    /**
     * Starts empty so onClick never reads an unset field if it runs before initContent.
     */
    private String phone = "";

    @Override
    public FragmentType fragmentType() {
        return FragmentType.NUMBER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_number, container, false);

        initContent();

        return binding.getRoot();
    }

    private void initContent() {
        NumberFragmentArgs args = new NumberFragmentArgs(getArguments());
        phone = args.getPhone();
        binding.tvPhone.setText(phone);
        binding.buttonYes.setOnClickListener(this);
        binding.buttonNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonYes:
                // "Yes" hands the displayed number on; "No" opens the same start fragment with
                // null instead of a number.
                activity.openStartFragment(phone, false);
                break;
            case R.id.buttonNo:
                activity.openStartFragment(null, false);
        }
    }
}
