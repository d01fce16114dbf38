/*
 * Holds password-flow state for the screens as LiveData: a busy flag and the outcomes of password
 * login, of checking the current password and of changing it. Each action that reaches the API
 * posts inProgress true and starts one call through the activity's client. On completion it posts
 * inProgress false together with its result. All updates go through postValue, which accepts calls
 * from any thread and delivers on the main thread. For failed logins, passwordErrorInfo is filled
 * before authorizeResult turns false, so an observer reacting to false can read the matching
 * details.
 */
package ru.quarolor.app.dating.api.entity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.api.ApiActionDelegate;
import ru.quarolor.funlover.action.PwdCodeCheck;
import ru.quarolor.funlover.action.PwdCodeCheckDelegate;
import ru.quarolor.funlover.action.PwdCodeSet;
import ru.quarolor.funlover.action.PwdCodeVerify;
import ru.quarolor.funlover.entity.ApiResp;
import ru.quarolor.funlover.entity.auth.AuthTokens;
import ru.quarolor.funlover.entity.auth.PwdCodeInfo;
import ru.quarolor.funlover.entity.auth.PwdCodeVerifyResp;

public class PasswordModel extends ViewModel {

    private final MutableLiveData<Boolean> inProgress = new MutableLiveData<>(false);

    /**
     * Holds the verified password on success and an empty string on failure, including a missing
     * msisdn; null means no check has finished yet.
     */
    private final MutableLiveData<String> verifyPasswordResult = new MutableLiveData<>(null);

    private final MutableLiveData<ApiResp> changePasswordResult = new MutableLiveData<>(null);

    /**
     * Null while no login outcome is known, true on success, false on a rejected password or an
     * API error.
     */
    private final MutableLiveData<Boolean> authorizeResult = new MutableLiveData<>(null);

    /**
     * Set when a password check fails, null when the check ends in an error; read it after
     * authorizeResult turns false.
     */
    private PwdCodeInfo passwordErrorInfo = null; // only for ApiDelegate {UnAuthorized} results

    public PasswordModel() {}

    public LiveData<Boolean> inProgress() {
        return inProgress;
    }

    /**
     * Результат проверки пароля перед сменой.
     * Если пароль верен, то возвращаем этот пароль. Иначе значение равно пустой строке.
     */
    public LiveData<String> verifyPasswordResult() {
        return verifyPasswordResult;
    }

    /**
     * Результат изменения пароля.
     */
    public LiveData<ApiResp> changePasswordResult() {
        return changePasswordResult;
    }

    /**
     * Результат авторизации по паролю.
     */
    public LiveData<Boolean> authorizeResult() {
        return authorizeResult;
    }

    public PwdCodeInfo passwordErrorInfo() {
        return passwordErrorInfo;
    }

    public void authorizeByPassword(MainActivity activity, String msisdn, String password) {
        inProgress.postValue(true);
        // Clears the last outcome, so a null value marks a login in flight.
        authorizeResult.postValue(null);
        new PwdCodeCheck(activity.flClient(), msisdn, password).performUnAuthorized(new PwdCodeCheckDelegate() {
            @Override
            public void onAuthSuccess(AuthTokens result) {
                inProgress.postValue(false);
                authorizeResult.postValue(true);
            }

            @Override
            public void onAuthFail(PwdCodeInfo codeInfo) {
                inProgress.postValue(false);
                // Stored before posting false so that readers of passwordErrorInfo see this
                // attempt's details, not those of an earlier one.
                passwordErrorInfo = codeInfo;
                authorizeResult.postValue(false);
            }

            @Override
            public boolean onError(ApiResp result) {
                inProgress.postValue(false);
                // An API error leaves no password details, which tells observers the failure was
                // not a wrong password; the default error handling still runs through super.
                passwordErrorInfo = null;
                authorizeResult.postValue(false);
                return super.onError(result);
            }
        });
    }

    /**
     * Вернуть пароль, если он набран верно.
     *
     * @param activity главная активити
     * @param password набранный пароль
     */
    public void verifyPassword(MainActivity activity, String password) {
        String msisdn = activity.flClient().getData().getAuth().getMsisdn();
        // Without a stored msisdn no request is made and the check reports failure at once,
        // without touching inProgress.
        if (msisdn == null) {
            verifyPasswordResult.postValue("");
            return;
        }
        inProgress.postValue(true);
        new PwdCodeVerify(activity.flClient(), msisdn, password)
                .perform(new ApiActionDelegate<PwdCodeVerifyResp>(activity) {
                    // Stays false unless onSuccessUI reports a positive result, so a finish with
                    // no prior success publishes an empty string.
                    boolean pwdOk = false;

                    @Override
                    public void onSuccessUI(PwdCodeVerifyResp result) {
                        pwdOk = result.getVerifyResult();
                    }

                    @Override
                    public void onFinishUI() {
                        inProgress.postValue(false);
                        verifyPasswordResult.postValue(pwdOk ? password : "");
                    }

                    @Override
                    public boolean onError(ApiResp result) {
                        // do nothing
                        return true;
                    }
                });
    }

    public void changePassword(MainActivity activity, String old_password, String new_password) {
        String msisdn = activity.flClient().getData().getAuth().getMsisdn();
        if (msisdn == null) {
            // A missing msisdn is reported through changePasswordResult as an
            // INVALID_PARAMETER_VALUE response, the same error code that onError forwards, so
            // observers can handle both alike.
            changePasswordResult.postValue(new ApiResp(ru.quarolor.funlover.Error.INVALID_PARAMETER_VALUE, "",
                    "Empty msisdn", Collections.emptyList()));
            return;
        }
        inProgress.postValue(true);
        new PwdCodeSet(activity.flClient(), msisdn, old_password, new_password)
                .perform(new ApiActionDelegate<ApiResp>(activity) {
                    ApiResp apiResult;

                    @Override
                    public void onSuccessUI(ApiResp result) {
                        // A null success body is replaced by a new ApiResp, so a success never
                        // publishes null.
                        apiResult = result == null ? new ApiResp() : result;
                    }

                    @Override
                    public boolean onError(ApiResp result) {
                        // Only INVALID_PARAMETER_VALUE errors are kept for publishing; for other
                        // errors apiResult stays null, onFinishUI posts that null, and the default
                        // handling runs.
                        if (result.getError() == ru.quarolor.funlover.Error.INVALID_PARAMETER_VALUE) {
                            apiResult = result; // публикуем ошибку через changePasswordResult
                            return true;
                        }
                        return super.onError(result);
                    }

                    @Override
                    public void onFinishUI() {
                        inProgress.postValue(false);
                        changePasswordResult.postValue(apiResult);
                    }
                });
    }
}
