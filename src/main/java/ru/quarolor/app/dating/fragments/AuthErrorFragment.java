/*
 * Authentication step shown when getting a confirmation code fails. It reads AuthErrorFragmentArgs
 * and shows either the given error text or a generic message with the formatted phone. Reissuing
 * the code is offered behind the parent class countdown only when allowed. The confirm button
 * drops the countdown and restarts phone login through the activity.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentAuthErrorBinding;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.text.NumberSpanFormattedString;

/**
 * Фрагмент авторизации.
 * Обработка ошибок при получении кода подтверждения.
 */
public class AuthErrorFragment extends AuthFragmentBase {
    private static final String TAG = AuthErrorFragment.class.getSimpleName();

    private FragmentAuthErrorBinding binding;

    @Override
    public FragmentType fragmentType() {
        return FragmentType.AUTH_ERROR;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_error, container, false);
        View view = binding.getRoot();

        initContent();
        return view;
    }

    private void initContent() {
        AuthErrorFragmentArgs parsedArgs = new AuthErrorFragmentArgs(getArguments());
        storeParsedArguments(parsedArgs);

        int errorDescriptionResId = parsedArgs.getErrorDescriptionResId();
        // Zero means no specific text, e.g. the error paths pass 0 unless the server reports
        // MSISDN_NOT_ALLOWED; the generic title then gets the phone inserted at %1$s.
        if (errorDescriptionResId == 0) {
            Spanned spannedInfo =
                    new NumberSpanFormattedString(activity,
                            R.string.title_auth_error)
                            .format("%1$s",
                                    Utils.formatPhone(msisdn()),
                                    R.style.TextAppearanceNumbersRegular);
            binding.tvInfo.setText(spannedInfo);
        } else
            binding.tvInfo.setText(errorDescriptionResId);

        // Reissue is allowed only on the expired-code paths; the button then asks for a new code
        // and stays disabled until the stop time passes.
        if (parsedArgs.canReissueCode()) {
            binding.buttonReissue.setOnClickListener(v -> makeAuthCodeRequest(TAG, msisdn()));
            reissueTimerReset(parsedArgs.reissueTimerStopMillis(), binding.tvReissueTimer, getString(R.string.title_auth_reissue_timer), binding.buttonReissue);
        }
        else {
            // INVISIBLE rather than GONE keeps their space in the layout.
            binding.tvReissueTimer.setVisibility(View.INVISIBLE);
            binding.buttonReissue.setVisibility(View.INVISIBLE);
        }
        binding.buttonYes.setOnClickListener(v -> {
            onBtnYesClick();
        });
    }

    private void onBtnYesClick() {
        // The countdown is cancelled before leaving, so its callbacks no longer update this
        // screen's views.
        clearActionTimer();
        activity.loginWithPhone();
    }
}
