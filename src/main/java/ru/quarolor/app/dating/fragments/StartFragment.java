/*
 * Phone-number entry screen that requests an auth code. Arguments parsed by the base class supply
 * a number and whether it came from the subscription. A non-empty subscription number is shown
 * read-only; otherwise an editable field is prefilled and re-validated by checkNumber after every
 * edit. The verify button needs the agreement checkbox and passes the number from getMsisdnFromUI
 * to makeAuthCodeRequest.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentStartBinding;
import ru.quarolor.app.dating.tasks.Utils;

public class StartFragment extends AuthFragmentBase {
    private static final String TAG = "StartFragment";

    private FragmentStartBinding binding;

    @NonNull
    @Override
    public FragmentType fragmentType() {
        return FragmentType.START;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start, container, false);
        View view = binding.getRoot();
        initContent();
        return view;
    }

    private void initContent() {
        // Must run before msisdnFromSubscr and msisdn are read below, since those accessors return
        // the stored arguments.
        storeParsedArguments(new AuthFragmentBaseArgs(getArguments()));

        if (msisdnFromSubscr()) binding.tvInfo.setText(R.string.auth_msisdn_from_subscr_info);
        else binding.tvInfo.setText(R.string.auth_verify_info);

        if (msisdnFromSubscr() && !Utils.isEmptyString(msisdn())) {
            binding.tvPhoneRO.setText(msisdn());
            binding.tvPhoneRO.setVisibility(View.VISIBLE);
            binding.etPhone.setVisibility(View.GONE);
        } else {
            binding.tvPhoneRO.setVisibility(View.GONE);
            binding.etPhone.setVisibility(View.VISIBLE);
            binding.etPhone.setText(msisdn());
            // Run once here so the hint, text style and button state match the prefilled value
            // before any edit happens.
            checkNumber();
        }
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNumber();
            }
        });

        binding.tvAgreementLabel.setOnClickListener(v -> binding.cbAgreement.toggle());
        binding.tvAgreementLink.setOnClickListener(v -> activity.openAgreementFragment());

        binding.buttonVerify.setOnClickListener(this::onVerifyButtonClick);
    }

    /**
     * Normalizes a local number to a leading 7. An 11-character number starting with 8, such as
     * "89161234567", becomes "79161234567", and a 10-character one, such as "9161234567", gets a 7
     * in front. Any other length, and null or empty input, is returned unchanged.
     */
    private static String correctMsisdn(String msisdn) {
        if (!Utils.isEmptyString(msisdn)) {
            if (msisdn.length() == 11 && msisdn.startsWith("8")) msisdn = "7" + msisdn.substring(1);
            else if (msisdn.length() == 10) msisdn = "7" + msisdn;
        }
        return msisdn;
    }

    private String getMsisdnFromUI() {
        // A non-empty subscription number, shown read-only, is used as given, without correction.
        return msisdnFromSubscr() && !Utils.isEmptyString(msisdn()) ? msisdn() : correctMsisdn(binding.etPhone.getText().toString().trim());
    }

    private void onVerifyButtonClick(View v) {
        if (binding.cbAgreement.isChecked()) {
            activity.hideKeyboard();
            makeAuthCodeRequest(TAG, getMsisdnFromUI());
        } else {
            // Without the agreement ticked, only a long toast is shown and no request is made.
            Toast.makeText(activity, R.string.title_agreement_error, Toast.LENGTH_LONG).show();
        }
    }

    private void checkNumber() {
        // "Correct" only means non-empty after trimming and correction; no length or digit check
        // is made here, so a single character enables the button.
        boolean correct = getMsisdnFromUI().length() > 0;
        binding.tvHint.setVisibility(correct ? View.VISIBLE : View.GONE);
        // The resource-id setTextAppearance overload exists only from API 23, so older devices
        // keep the layout's text style.
        if (Build.VERSION.SDK_INT >= 23)
            binding.etPhone.setTextAppearance(correct ? R.style.TextAppearanceNunito600_24 : R.style.TextAppearanceTextLight);
        binding.buttonVerify.setEnabled(correct);
    }
}
