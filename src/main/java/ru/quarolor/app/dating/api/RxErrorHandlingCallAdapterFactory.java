/*
 * Wraps every call adapter that Retrofit's RxJava adapter factory produces, so each returned
 * Observable gets a 15-second limit per attempt, a limited retry policy, a new thread per
 * subscription and delivery on the Android main thread. The factory's get asks the stock RxJava
 * factory for an adapter and hands it, with the Retrofit instance and the handler, to the inner
 * wrapper. When a request fails, the wrapper turns the error into a RetrofitException of kind
 * HTTP, NETWORK or unexpected. It retries network failures and "System is down" API errors after a
 * delay and passes anything else downstream.
 */
package ru.quarolor.app.dating.api;

import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import ru.quarolor.app.dating.tasks.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private static final String TAG = RxErrorHandlingCallAdapterFactory.class.getSimpleName();
    /**
     * Total attempts including the first one: with 3, a request runs at most three times, which
     * means two retries.
     */
    private static final int API_MAX_ATTEMPT_COUNT = 3;

    private final RxJavaCallAdapterFactory originalFactory = RxJavaCallAdapterFactory.create();
    private final Dating.MainHttpHandler datingHttpHandler;
    /**
     * Seconds a single attempt may take before timeout raises a TimeoutException, which
     * asRetrofitException maps to a NETWORK error, so timeouts take part in retries.
     */
    private final long timeoutValue;

    private RxErrorHandlingCallAdapterFactory(
            final Dating.MainHttpHandler datingHttpHandler
    ) {
        this.datingHttpHandler = datingHttpHandler;
        timeoutValue = 15L;
    }

    static CallAdapter.Factory create(final Dating.MainHttpHandler datingHttpHandler) {
        return new RxErrorHandlingCallAdapterFactory(datingHttpHandler);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<?> get(final Type returnType, final Annotation[] annotations, final Retrofit retrofit) {
        // The raw cast lets the wrapper treat the delegate's result as an Observable, so operators
        // can be chained onto it.
        return new RxCallAdapterWrapper(
                (CallAdapter) originalFactory.get(returnType, annotations, retrofit), retrofit,
                datingHttpHandler, timeoutValue);
    }

    private static class RxCallAdapterWrapper implements CallAdapter<Observable<?>> {

        private final CallAdapter<Observable<?>> wrappedAdapter;
        private final Retrofit retrofit;
        private final Dating.MainHttpHandler datingHttpHandler;
        private final long timeoutValue;

        RxCallAdapterWrapper(
                final CallAdapter<Observable<?>> wrapped,
                final Retrofit retrofit,
                final Dating.MainHttpHandler datingHttpHandler,
                final long timeoutValue)
        {
            wrappedAdapter = wrapped;
            this.retrofit = retrofit;
            this.datingHttpHandler = datingHttpHandler;
            this.timeoutValue = timeoutValue;
        }

        @Override
        public Type responseType() {
            // Delegating keeps the body type the same as with the plain RxJava adapter, so
            // Retrofit picks the same converter.
            return wrappedAdapter.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public <R> Observable<?> adapt(final Call<R> call) {
            // Order matters: timeout comes before retryWhen, so every resubscription gets a fresh
            // 15-second limit, and observeOn comes last, so both results and the final error reach
            // subscribers on the main thread.
            return wrappedAdapter.adapt(call)
                    .timeout(timeoutValue, TimeUnit.SECONDS)
                    .retryWhen(observable -> retryDecisionMaker(observable, API_MAX_ATTEMPT_COUNT))
                    .subscribeOn(Schedulers.newThread()) // Каждый запрос в своем потоке
                    .observeOn(AndroidSchedulers.mainThread());
        }

        private Observable<?> retryDecisionMaker(Observable<? extends Throwable> observable, int maxAttampt) {
            return observable
                    .zipWith(Observable.range(1, maxAttampt), Pair::new)
                    .flatMap(error -> {
                        final RetrofitException ex = asRetrofitException(error.first);
                        final int attemptNumber = error.second;
                        long wait = -1;

                        // On the last attempt wait stays -1, so the error is emitted and retryWhen
                        // stops; with max 3, failures one and two may retry and failure three ends
                        // the request.
                        if (attemptNumber < maxAttampt) {

                            if (ex.getKind() == RetrofitException.Kind.NETWORK) {
                                wait = 2;

                            } else if (ex.getKind() == RetrofitException.Kind.HTTP) {
                                // Пока ретраим только вот это:
                                if (ex.getApiError() != null
                                        && Utils.notNull(ex.getApiError().getErrorMessage()).startsWith("System is down"))
                                {
                                    // Linear back-off for a server outage: 5 seconds after the
                                    // first failure, 10 after the second.
                                    wait = attemptNumber * 5;
                                }
                            }
                        }

                        if (wait >= 0) {
                            Log.e(TAG, "Retry after " + attemptNumber + " (" + maxAttampt + " max)"
                                    + " error(s), wait " + wait + " second(s). "
                                    + RetrofitException.getErrorMessage(ex));
                            // The timer's emission makes retryWhen resubscribe to the request once
                            // the delay has passed.
                            return Observable.timer(wait, TimeUnit.SECONDS);
                        }
                        return Observable.error(ex);
                    });
        }

        private RetrofitException asRetrofitException(Throwable error) {
            RetrofitException re;

            // The result is an HTTP error only when the error body exists and parses into a
            // non-null ApiError; otherwise it is an unexpected error.
            if (error instanceof HttpException) {
                HttpException httpException = (HttpException) error;
                Response response = httpException.response();

                String requestUrl = "---";
                try {
                    // Reading the URL is guarded, so a missing raw response or request only leaves
                    // the "---" placeholder in the logs.
                    requestUrl = response.raw().request().url().toString();
                } catch (Throwable ignored) {}
                Log.e(TAG, "HTTP code " + httpException.code() + " received from " + requestUrl);

                ApiError apiError;
                if (response.errorBody() == null) {
                    Log.e(TAG, "HttpException without errorBody received, continue as UNEXPECTED");
                    apiError = null;
                } else {
                    try {
                        // The error body goes through the converter registered on the same
                        // Retrofit instance, so it parses the way normal responses do.
                        Converter<ResponseBody, ApiError> errorConverter =
                                retrofit.responseBodyConverter(ApiError.class, new Annotation[0]);

                        apiError = errorConverter.convert(response.errorBody());

                    } catch (IOException e) {
                        Log.e(TAG, "Can not parse API error from " + requestUrl + ", continue as UNEXPECTED", e);
                        apiError = null;
                    }
                }

                if (apiError == null) {
                    // Can not get kind of error from HttpError, mark as
                    // UNEXPECTED_ERROR error.
                    re = RetrofitException.unexpectedError(datingHttpHandler, error);
                } else {
                    re = RetrofitException.httpError(datingHttpHandler, requestUrl, response, retrofit, apiError);
                }

            } else if (error instanceof IOException || error instanceof TimeoutException) {
                re = RetrofitException.networkError(datingHttpHandler, (Exception) error);

            } else {
                re = RetrofitException.unexpectedError(datingHttpHandler, error);
            }

            return re;
        }
    }
}
