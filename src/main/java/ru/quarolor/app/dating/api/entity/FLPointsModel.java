/*
 * Holds the points configuration, a busy flag and the result of an SMS subscription request as
 * LiveData for the UI to observe. reloadConfig runs GetFLPiontsConfig through the activity's
 * client, stores the config on success and clears the busy flag when the call finishes.
 * startSMSSubscription first obtains a valid JWT, then resets the result to null and subscribes a
 * TurnOnSubscriber to the HTTP call. Every write goes through postValue, so callbacks and the
 * delayed executor thread can update state from off the main thread.
 */
package ru.quarolor.app.dating.api.entity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.api.ApiActionDelegate;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.funlover.action.GetFLPiontsConfig;
import ru.quarolor.funlover.entity.FLPointsConfig;

public class FLPointsModel extends ViewModel {

    private final MutableLiveData<Boolean> inProgress = new MutableLiveData<>(false);
    private final MutableLiveData<FLPointsConfig> flPointsConfig = new MutableLiveData<>(null);
    private final MutableLiveData<String> startSubscriptionResult = new MutableLiveData<>(null);

    public LiveData<Boolean> inProgress() {
        return inProgress;
    }

    public LiveData<FLPointsConfig> flPointsConfig() {
        return flPointsConfig;
    }

    public LiveData<String> startSubscriptionResult() {
        return startSubscriptionResult;
    }

    public void ensureConfigLoaded(final MainActivity activity) {
        // A null config means nothing has loaded yet. A failed load never posts a value, so the
        // next call here tries again.
        if (flPointsConfig.getValue() == null) {
            reloadConfig(activity);
        }
    }

    public void reloadConfig(final MainActivity activity) {
        inProgress.postValue(true);
        new GetFLPiontsConfig(activity.flClient()).perform(new ApiActionDelegate<FLPointsConfig>(activity) {
            @Override
            public void onSuccessUI(FLPointsConfig resp) {
                flPointsConfig.postValue(resp);
            }

            @Override
            public void onFinishUI() {
                // The base finish handling runs before the busy flag is cleared.
                super.onFinishUI();
                inProgress.postValue(false);
            }
        });
    }

    public void startSMSSubscription(final MainActivity activity) {
        activity.processWithValidJWT(jwt->{
            inProgress.postValue(true);
            // Resetting to null lets observers tell this attempt apart from the last one. A later
            // empty string means success, and a non-empty message means the AOC flow has started.
            startSubscriptionResult.postValue(null);
            Dating.httpApi(activity, jwt).startSmsSubscription()
                    .subscribe(new TurnOnSubscriber());
        });
    }

    private class TurnOnSubscriber extends ApiSubscriber<ApiError> {
        @Override
        public void onComplete(ApiError result) {
            // report the result after a short delay
            final int checkDelayS = 4;
            Executors.newSingleThreadScheduledExecutor().schedule(()-> {
                inProgress.postValue(false);
                // The empty string marks success and is different from the null posted at the
                // start.
                startSubscriptionResult.postValue("");
            }, checkDelayS, TimeUnit.SECONDS);
        }
        @Override
        protected boolean handleError(Throwable e, ApiError errorResp) {
            // The busy flag is cleared for every error. Only BILLING_AOC_STARTED with an error
            // body is handled here, and returning true marks it as handled; all other errors fall
            // through to the base handler.
            inProgress.postValue(false);
            if (errorResp != null && errorResp.error() == ApiError.Error.BILLING_AOC_STARTED) {
                startSubscriptionResult.postValue(errorResp.getErrorMessage());
                return true;
            }
            return super.handleError(e, errorResp);
        }
    }
}
