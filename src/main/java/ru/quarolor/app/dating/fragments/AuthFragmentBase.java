package ru.quarolor.app.dating.fragments;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.tasks.text.NumberSpanFormattedString;
import ru.quarolor.funlover.action.AuthRequest;
import ru.quarolor.funlover.action.AuthRequestDelegate;
import ru.quarolor.funlover.entity.ApiResp;
import ru.quarolor.funlover.entity.auth.CaptchaInfo;
import ru.quarolor.funlover.entity.auth.PwdCodeInfo;
import ru.quarolor.funlover.entity.auth.SmsCodeInfo;

/**
 * Общая логика по идентификации на площадке.<br />
 */
public abstract class AuthFragmentBase extends BaseFragment {
    /** Номер телефона, по которому выполняется вход. Только заполнение из параметра вызова метода. */
    private String msisdn;
    /** Флаг - номер MSISDN был получен из настроек гугл play, т.е. отсутствует в нашей БД. */
    private boolean msisdnFromSubscr = false;
    /** Таймер автоматического завершения ожидания кода подтверждения. */
    private ActionTimer actionTimer = null;
    /** Заголовок для таймера завершения ожидания. */
    private TextView actionTimerLabel = null;
    /** Текст с заголовком для таймера завершения ожидания. */
    private String actionTimerLabelText = "";

    protected void storeParsedArguments(AuthFragmentBaseArgs parsedArgs) {
        msisdn = parsedArgs.getPhone();
        msisdnFromSubscr = parsedArgs.isGoogleSubscrActive();
    }

    /**
     * MSISDN, на который выполняется вход.
     */
    public String msisdn() {
        return msisdn;
    }

    /**
     * Флаг - номер MSISDN был получен из настроек гугл play, т.е. отсутствует в нашей БД.
     */
    protected boolean msisdnFromSubscr() {
        return msisdnFromSubscr;
    }

    /**
     * Перезапуск таймера повторной выдачи кода, с возможным изменением заголовка таймера.<br />
     *
     * @param reissueTimerStopMillis время elapsedRealtime при истечении которого завершить таймер.
     * @param reissueTimerLabel заголовок таймера ожидания повторной выдачи кода. Изменяется при старте/остановке таймера.
     * @param reissueTimerLabelText заголовок таймера ожидания повторной выдачи кода. Изменяется при старте/остановке таймера.
     * @param reissueButton кнопка повторной выдачи кода. Изменяется при старте/финише таймера.
     */
    protected void reissueTimerReset(long reissueTimerStopMillis, TextView reissueTimerLabel, String reissueTimerLabelText, TextView reissueButton) {
        actionTimerReset(reissueTimerStopMillis, reissueTimerLabel, reissueTimerLabelText, reissueButton, null, null);
    }

    /**
     * Перезапуск таймера ожидания действия.<br />
     *
     * @param actionTimerStopMillis время elapsedRealtime при истечении которого завершить таймер.
     * @param actionTimerLabel Заголовок таймера ожидания повторной выдачи кода. Изменяется при старте/остановке таймера.
     * @param actionTimerLabelText текст с заголовком для таймера завершения ожидания.
     * @param actionButton кнопка повторной выдачи кода. Изменяется при старте/финише таймера.
     * @param actionOnStart runnable, вызываемый при запуске (если потребуется) таймера ожидания действия (с учётом актуального остатка времени).
     * @param actionOnFinish runnable, вызываемый при рабросе таймера ( в т.ч. если таймер не требуется запускать).
     */
    protected void actionTimerReset(long actionTimerStopMillis, TextView actionTimerLabel, String actionTimerLabelText, TextView actionButton, Runnable actionOnStart, Runnable actionOnFinish) {
        // Remaining time is measured against elapsedRealtime, so device clock changes do not
        // affect the countdown.
        long timeoutRemainMillis = actionTimerStopMillis - SystemClock.elapsedRealtime();
        if (timeoutRemainMillis <= 0L) {
            // отсчёт окончен
            clearActionTimer();
            // The label field is cleared so late label updates do nothing, but the passed label is
            // still hidden.
            this.actionTimerLabel = null;
            actionTimerLabel.setVisibility(View.INVISIBLE);
            actionButton.setEnabled(true);
            if (actionOnFinish != null)
                actionOnFinish.run();
            return;
        }

        // Показать таймер и отключить возможность повторной отправки кода.
        this.actionTimerLabel = actionTimerLabel;
        this.actionTimerLabelText = actionTimerLabelText;
        actionTimerLabelUpdate(timeoutRemainMillis);
        this.actionTimerLabel.setVisibility(View.VISIBLE);
        actionButton.setEnabled(false);
        if (actionOnStart != null)
            actionOnStart.run();

        // The timer takes the absolute deadline and works out the remaining time itself, which can
        // differ slightly from timeoutRemainMillis.
        actionTimer = new ActionTimer(actionTimerStopMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                actionTimerLabelUpdate(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Завершить таймер, сделать возможным повторное построение кода.
                AuthFragmentBase.this.actionTimerLabel.setVisibility(View.INVISIBLE);
                actionButton.setEnabled(true);
                if (actionOnFinish != null)
                    actionOnFinish.run();
            }
        };
        actionTimer.start();
    }

    protected void actionTimerLabelUpdate(long millisUntilFinished) {
        // Ticks that arrive after the view is gone or detached are ignored.
        if (actionTimerLabel == null || getContext() == null)
            return;

        // The value is rounded up, so 4500 ms shows 5 and the last second shows 1 rather than 0.
        long secondsRemain = millisUntilFinished / 1000 + 1; // по окончании остаётся 0 до того, как мы получим сигнал завершить
        Spanned spannedLabel =
                new NumberSpanFormattedString(getContext(), actionTimerLabelText)
                        .format("%d", secondsRemain, R.style.TextAuthTimerAqua);
        actionTimerLabel.setText(spannedLabel);
    }

    protected void clearActionTimer() {
        if (actionTimer != null) {
            actionTimer.cancel();
            actionTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the views go away, so onTick and onFinish never touch
        // destroyed views.
        clearActionTimer();
        super.onDestroyView();
    }

    /**
     * Запрос кода подтверждения для указанного телефона.<br/>
     *
     * @param TAG цепочка для логов.
     * @param msisdn телефон, для которого авторизоваться.
     */
    protected void makeAuthCodeRequest(String TAG, String msisdn) {
        makeAuthCodeRequest(TAG, msisdn, null, null);
    }

    /**
     * Запрос кода подтверждения для указанного телефона.<br/>
     *
     * @param TAG цепочка для логов.
     * @param msisdn телефон, для которого авторизоваться.
     * @param captchaId идентификатор для проходения капчи.
     * @param captchaValue значение с введёнными капчи символами.
     */
    protected void makeAuthCodeRequest(String TAG, String msisdn, String captchaId, String captchaValue) {
        // The number is saved before the request, so it is stored even if the request fails.
        activity.updateSavedMsisdn(msisdn);
        new AuthRequest(activity.flClient(), msisdn, captchaId, captchaValue).performUnAuthorized(new AuthRequestD(TAG, msisdn));
    }

    private class AuthRequestD extends AuthRequestDelegate {
        @NonNull
        private final String TAG;
        @NonNull
        private final String requestMsisdn;

        private AuthRequestD(@NonNull String TAG, @NonNull String msisdn) {
            this.TAG = TAG;
            this.requestMsisdn = msisdn;
        }

        @Override
        public void authBySMS(SmsCodeInfo smsCodeInfo) {
            // An expired code opens the error screen with reissue allowed. A live code opens code
            // entry, which also receives the new or previous flag.
            if (smsCodeInfo.isExpired()) {
                // code no longer active on server
                Log.e(TAG, "AuthCodeReq: code expired!");
                activity.openAuthErrorFragment(requestMsisdn, msisdnFromSubscr(), 0, true, smsCodeInfo.reissueTimeout());
            } else {
                // request success - server has code now
                activity.openAuthCodeFragment(requestMsisdn, msisdnFromSubscr(), smsCodeInfo.isNew(), smsCodeInfo.reissueTimeout());
            }
        }

        @Override
        public void authByPwd(PwdCodeInfo pwdCodeInfo) {
            activity.openPasswordAuthFragment(requestMsisdn, pwdCodeInfo);
        }

        @Override
        public void showCaptcha(CaptchaInfo captchaInfo) {
            activity.openAuthCaptchaFragment(requestMsisdn, msisdnFromSubscr(), captchaInfo);
        }

        @Override
        public boolean onError(ApiResp apiResp) {
            int errorDescriptionResId = 0;
            // Only MSISDN_NOT_ALLOWED gets a specific message. All other errors use 0, the generic
            // text.
            if (apiResp.getError() == ru.quarolor.funlover.Error.MSISDN_NOT_ALLOWED)
                errorDescriptionResId = R.string.title_operator_not_serviced;

            activity.openAuthErrorFragment(requestMsisdn, msisdnFromSubscr(), errorDescriptionResId, false, 0L);
            return true;
        }
    }

    /** Расширение CountDownTimer, но с хранением stopTimeMillis. */
    abstract static class ActionTimer extends CountDownTimer {
        private final long stopTimeMillis;

        /**
         * @param stopTimeMillis лимит времени
         * @param countDownInterval интервал вызовов обновления таймера.
         */
        public ActionTimer(long stopTimeMillis, long countDownInterval) {
            // The duration is the deadline minus the current uptime. A deadline already in the
            // past makes the timer finish immediately.
            super(stopTimeMillis - SystemClock.elapsedRealtime(), countDownInterval);
            this.stopTimeMillis = stopTimeMillis;
        }

        public long stopTimeMillis() {
            return stopTimeMillis;
        }
    }
}
