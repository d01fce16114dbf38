/*
 * Authentication step where the user types the SMS code on an on-screen digit pad. The ten digit
 * buttons feed codeView; once it holds SIZE_CODE characters the code is sent with SmsCodeCheck.
 * The SmsCodeCheckD callbacks then either finish authorization, redraw this screen in error mode
 * with a new reissue countdown, or move to the error fragment. resetUI switches the header between
 * new-code, previous-code and error states and restarts the parent class reissue timer, while the
 * reissue button asks for a new code through the parent class.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentAuthCodeBinding;
import ru.quarolor.app.dating.tasks.DatingSentryEvent;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.text.NumberSpanFormattedString;
import ru.quarolor.funlover.action.SmsCodeCheck;
import ru.quarolor.funlover.action.SmsCodeCheckDelegate;
import ru.quarolor.funlover.entity.ApiResp;
import ru.quarolor.funlover.entity.auth.AuthTokens;
import ru.quarolor.funlover.entity.auth.SmsCodeInfo;

/**
 * Фрагмент авторизации - ожидание корректного ввода кода доступа, ввод которого осуществляется прямо в этот фрагмент.
 */
public class AuthCodeFragment extends AuthFragmentBase {
    private static final String TAG = AuthCodeFragment.class.getSimpleName();
    /** Размер кода. */
    private static final int SIZE_CODE = 5;
    /** Цифровые кнопки ввода кода. */
    private static final int[] NUM_BUTTONS = new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    /** Вид заголовка на странице: запрос нового кода; у меня уже есть актуальный код; ошибка с полученным кодом . */
    private enum HeaderMode {
        /** Запрос нового кода. */
        NEW,
        /** У меня уже есть актуальный код. */
        PREVIOUS,
        /** Ошибка с полученным кодом. */
        ERROR
    }

    private FragmentAuthCodeBinding binding;

    @Override
    public FragmentType fragmentType() {
        return FragmentType.AUTH_CODE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_code, container, false);
        View view = binding.getRoot();

        initContent();
        return view;
    }

    private void initContent() {
        activity.hideKeyboard();
        // Every digit button shares one handler, which takes the digit from the button's own text.
        for (int numBtnId : NUM_BUTTONS)
            binding.getRoot().findViewById(numBtnId).setOnClickListener(this::onNumBtnClick);
        // The on-screen back button goes through the activity's back handling instead of closing
        // the fragment directly.
        binding.btnAuthBack.setOnClickListener(v -> activity.onBackPressed());
        binding.btnClear.setOnClickListener(v -> {
            binding.codeView.eraseLastChar();
        });
        AuthCodeFragmentArgs parsedArgs = new AuthCodeFragmentArgs(getArguments());
        storeParsedArguments(parsedArgs);

        // No captcha is sent here; the request result opens the next fragment rather than
        // refreshing this one.
        binding.buttonReissue.setOnClickListener(v -> {
            makeAuthCodeRequest(TAG, msisdn());
        });
        // The stop time is an elapsedRealtime value; one already in the past, such as the default
        // 0, leaves the reissue button enabled at once with the countdown label hidden.
        resetUI(parsedArgs.codeIsNew() ? HeaderMode.NEW : HeaderMode.PREVIOUS, parsedArgs.reissueTimerStopMillis());
    }

    private void resetUI(HeaderMode headerMode, long reissueTimerStopMillis) {
        // The callback redraw may arrive after the fragment lost its context; string and style
        // lookups would then fail, so the whole redraw is skipped.
        if (getContext() == null)
            return;

        if (headerMode == HeaderMode.ERROR) {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvErrorInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvError.setVisibility(View.GONE);
            binding.tvErrorInfo.setVisibility(View.GONE);
            binding.tvInfo.setVisibility(View.VISIBLE);

            // The formatted phone replaces %1$s in the chosen message and gets the numbers text
            // style.
            int infoMsgId = headerMode == HeaderMode.NEW ? R.string.auth_sms_info : R.string.auth_sms_info_prev;
            Spanned spannedInfo =
                    new NumberSpanFormattedString(activity, infoMsgId).format(
                            "%1$s",
                            Utils.formatPhone(msisdn()),
                            R.style.TextAppearanceNumbersDop);
            binding.tvInfo.setText(spannedInfo);
        }

        // Error mode marks the entered code as wrong; the other modes empty the code view for
        // fresh input.
        if (headerMode == HeaderMode.ERROR)
            binding.codeView.showError();
        else
            binding.codeView.clear();

        // authRequest cancels the running countdown before the check, so an error redraw starts a
        // single new timer.
        reissueTimerReset(reissueTimerStopMillis, binding.tvReissueTimer, getString(R.string.title_auth_reissue_timer), binding.buttonReissue);
    }

    /**
     * Обработчик нажатия цифровой кнопки ввода кода регистрации.
     *
     * @param view вьюха - нажатая кнопка.
     */
    public void onNumBtnClick(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView)view;
            // addChar returns the whole code entered so far, not just the new digit.
            String inputCode = binding.codeView.addChar(tv.getText().toString());
            // With SIZE_CODE at 5, typing the fifth digit starts the check at once; there is no
            // submit button.
            if (inputCode.length() == SIZE_CODE) {
                // на экране введён код для авторизации - проверяем его на валидность
                authRequest(inputCode);
            }
        }
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // Back deletes one digit first; only when nothing was left to delete does it go to the
        // start screen. It returns true in both cases.
        boolean result = binding.codeView.eraseLastChar();
        if (!result)
            activity.openStartFragment(msisdn(), msisdnFromSubscr());
        return true;
    }

    // Фактический запрос на проверку кода на валидность.
    private void authRequest(String inputCode) {
        // The countdown is stopped before checking; a wrong code restarts it from the server
        // timeout.
        clearActionTimer();
        new SmsCodeCheck(activity.flClient(), msisdn(), inputCode).performUnAuthorized(new SmsCodeCheckD());
    }

    private class SmsCodeCheckD implements SmsCodeCheckDelegate {

        @Override
        public void onAuthSuccess(AuthTokens tokens) {
            // Only the salt length, or -1 when there is none, goes into the breadcrumb, together
            // with the phone from the client auth data.
            String saltLog = tokens.getPwdCodeSalt();
            DatingSentryEvent.addBreadcrumb("Salt received: msisdn=" +
                    activity.flClient().getData().getAuth().getMsisdn() +
                    ", salt_len=" + ((saltLog == null)? -1 : saltLog.length()));
            // Notification permissions are checked before the activity is told that authorization
            // finished.
            activity.checkNotificationsPermissions(true);
            activity.onAuthorized(false);
        }

        @Override
        public void onAuthFail(SmsCodeInfo smsCodeInfo) {
            // Here reissueTimeout is treated as a duration: adding elapsedRealtime gives the
            // absolute stop time resetUI expects, e.g. 30000 at elapsedRealtime 1000000 gives
            // 1030000. The redraw is posted to the UI thread because it changes views. An expired
            // code instead leaves for the error fragment with reissue allowed.
            if (!smsCodeInfo.isExpired()) {
                // неправильный код. обработка - сообщить об этом пользователю
                activity.runOnUiThread(() -> resetUI(HeaderMode.ERROR, smsCodeInfo.reissueTimeout() + SystemClock.elapsedRealtime()));
            } else {
                // код устарел
                activity.openAuthErrorFragment(msisdn(), msisdnFromSubscr(), 0, true, smsCodeInfo.reissueTimeout());
            }
        }

        @Override
        public boolean onError(ApiResp apiResp) {
            // Any API error opens the error fragment with the generic description (0) and without
            // reissue.
            activity.openAuthErrorFragment(msisdn(), msisdnFromSubscr(), 0, false, 0L);
            return true;
        }
    }
}
