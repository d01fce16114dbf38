/*
 * Base for ApiActionAsync callbacks that moves success and finish results onto the activity's UI
 * thread through the final forwarders. Subclasses implement onSuccessUI and may override
 * onFinishUI. onError returns false unless overridden.
 */
package ru.quarolor.app.dating.api;

import android.app.Activity;

import ru.quarolor.funlover.ApiActionAsync;
import ru.quarolor.funlover.entity.ApiResp;

public abstract class ApiActionDelegate<T> implements ApiActionAsync.Delegate<T> {
    private final Activity activity;

    protected ApiActionDelegate(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccessUI(T result);

    @Override
    public final void onSuccess(final T result) {
        activity.runOnUiThread(() -> onSuccessUI(result));
    }

    public void onFinishUI() { }

    @Override
    public final void onFinish() {
        activity.runOnUiThread(this::onFinishUI);
    }

    @Override
    public boolean onError(ApiResp resp) { return false; }
}
