/*
 * Single-value rx Subscriber for API calls. onNext must run exactly once and stores the value;
 * onCompleted passes it to onComplete, whose default calls the optional Consumer, then runs
 * onFinish. Errors pass through RetrofitException.handleBefore, the subclass's handleError and
 * RetrofitException.handleAfter, and if none returns true the error is sent to Sentry or logged.
 * Exceptions from the hooks are caught and reported, so onFinish still runs after success, after a
 * missing or null value, and after an error.
 */
package ru.quarolor.app.dating.api;

import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import ru.quarolor.app.dating.tasks.DatingSentryEvent;
import ru.quarolor.app.dating.tasks.SentryEventRetrofit;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.funlover.Trouble;

import rx.Subscriber;

public class ApiSubscriber<T> extends Subscriber<T> {
    private T receivedValue = null;
    private final AtomicBoolean onNextCalled = new AtomicBoolean(false);
    private final Consumer<T> onCompleteHandler;

    public ApiSubscriber(Consumer<T> onCompleteHandler) {
        this.onCompleteHandler = onCompleteHandler;
    }

    public ApiSubscriber() {
        this(null);
    }

    //region rx.Subscriber impl
    @Override
    public final void onNext(T received) {
        Log.e(logTag(), "Received: " + received);
        // compareAndSet makes the once-only check atomic; a second value throws.
        if (!onNextCalled.compareAndSet(false, true)) {
            throw new IllegalArgumentException("onNext must be called exactly one time!");
        }
        receivedValue = received;
    }

    @Override
    public final void onCompleted() {
        // Completion without a value, or with a null value, is turned into onError, which also
        // runs onFinish.
        if (!onNextCalled.get()) {
            onError(new NoSuchElementException("onCompleted called without onNext!"));
        } else {
            if (receivedValue == null) {
                onError(new NoSuchElementException("Null value received!"));
            } else {
                try {
                    onComplete(receivedValue);
                } catch (Throwable e) {
                    lastChanceHandle(e, Trouble.API_FAIL_ON_COMPLETE);
                }
                execOnFinish();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        try {
            Log.e(logTag(), RetrofitException.getErrorMessage(e));
            // Each stage returns true when it consumed the error; the next stage runs only after a
            // false.
            if (!RetrofitException.handleBefore(e)) {
                if (!handleError(e, RetrofitException.getApiError(e))) {
                    if (!RetrofitException.handleAfter(e)) {
                        lastChanceHandle(e, Trouble.API_UNHANDLED);
                    }
                }
            }
        } catch (Throwable fail) {
            // When handling itself throws, the original error and the handling failure are both
            // reported, each with its own Trouble tag.
            lastChanceHandle(e, Trouble.API_FAIL_CAUSE);
            lastChanceHandle(fail, Trouble.API_FAIL_RESULT);
        }
        execOnFinish();
    }
    //endregion rx.Subscriber impl

    //region virtual
    protected String logTag() {
        // getSimpleName is empty for anonymous subclasses, which is why the full class name is
        // passed as the alternative.
        return Utils.notEmpty(getClass().getSimpleName(), getClass().getName());
    }

    public void onComplete(T result) {
        if (onCompleteHandler != null) {
            onCompleteHandler.accept(result);
        }
    }

    protected boolean handleError(Throwable throwable, ApiError apiError) {
        return false;
    }

    protected void onFinish() {
    }
    //endregion virtual

    //region private
    private void lastChanceHandle(Throwable throwable, Trouble trouble) {
        // RetrofitException gets its own event type. When capture returns false, the error goes to
        // logcat instead.
        boolean captured = (throwable instanceof RetrofitException)
                ? new SentryEventRetrofit(trouble, (RetrofitException) throwable).capture()
                : new DatingSentryEvent(trouble, throwable).capture();
        if (!captured) {
            Log.e(logTag(), trouble.name() + " " + throwable.getMessage(), throwable);
        }
    }

    private void execOnFinish() {
        try {
            onFinish();
        } catch (Throwable e) {
            lastChanceHandle(e, Trouble.API_FAIL_ON_FINISH);
        }
    }
    //endregion private
}
