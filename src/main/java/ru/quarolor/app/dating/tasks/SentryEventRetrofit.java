/*
 * Adapts a RetrofitException to the API-problem event. The request URL and HTTP method come from
 * the exception or, failing that, from the OkHttp request inside an HttpException cause.
 * Network-kind failures report filtered as true, and build adds the request host and the failure
 * kind as extra tags.
 */
package ru.quarolor.app.dating.tasks;

import io.sentry.SentryEvent;

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.adapter.rxjava.HttpException;

import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.RetrofitException;
import ru.quarolor.funlover.Trouble;

public class SentryEventRetrofit extends SentryEventApiBaseProblem {

    private static final String TAG_DATING_API_ERR_KIND = "DATING_API_ERR_KIND";
    private static final String TAG_DATING_API_REQ_HOST = "DATING_API_REQ_HOST";

    private final RetrofitException retrofitException;

    public SentryEventRetrofit(Trouble trouble, RetrofitException re) {
        super(trouble, wrapRetrofitException(re));
        this.retrofitException = re;
    }

    @Override
    protected String apiActionUrl() {
        return retrofitException.getUrlActionPart();
    }

    @Override
    protected String apiRequestUrl() {
        // The URL stored on the exception wins; otherwise it is taken from the request of the HTTP
        // response, or null.
        if (!Utils.isEmptyString(retrofitException.getUrl())) {
            return retrofitException.getUrl();

        } else {
            Request req = getRequestFromExceptionCause();
            return ((req == null) ? null : req.url().toString());
        }
    }

    @Override
    protected ApiError apiError() {
        return retrofitException.getApiError();
    }

    @Override
    protected boolean filtered() {
        // Only failures of kind NETWORK report true here.
        return retrofitException.getKind() == RetrofitException.Kind.NETWORK;
    }

    @Override
    protected int httpResponseCode() {
        // Zero when there is no response, which makes the base class omit the HTTP-code tag.
        return (retrofitException.getResponse() == null) ? 0 : retrofitException.getResponse().code();
    }

    @Override
    protected String httpMethod() {
        Request req = getRequestFromExceptionCause();
        return (req == null) ? null : req.method();
    }

    private Request getRequestFromExceptionCause() {
        // Follows the cause, then the Retrofit response, then the raw OkHttp response, down to its
        // request; a missing link at any step gives null.
        if (retrofitException.getCause() instanceof HttpException) {
            HttpException httpErr = (HttpException) retrofitException.getCause();

            if (httpErr.response() != null) {
                if (httpErr.response().raw() != null) {
                    return httpErr.response().raw().request();
                }
            }
        }

        return null;
    }

    private static DatingApiError wrapRetrofitException(RetrofitException re) {
        String err = "API "
                + Utils.notEmpty(re.getUrlActionPart(), "---");

        // Example: HTTP kind, action "users", code 404 and error NAME with code 5 give "API users,
        // HTTP 404, ERR: NAME (5)"; a network failure gives "API users, NETWORK".
        if (re.getKind() == RetrofitException.Kind.HTTP) {
            ApiError ae = re.getApiError();
            err += ", HTTP "
                    + re.getResponse().code()
                    + ((ae == null) ? "" : ", ERR: " + ae.error().name() + " (" + ae.getErrorCode() + ")");

        } else {
            err += ", " + re.getKind().name();
        }

        return error(err, re);
    }

    @Override
    protected SentryEvent build() {
        SentryEvent result = super.build();

        if (retrofitException.getResponse() != null) {
            // The raw Response is only read; its body went to Retrofit and is not ours to close.
            Response resp = retrofitException.getResponse().raw();
            if (resp != null) {
                result.setTag(TAG_DATING_API_REQ_HOST, resp.request().url().host());
            }
        }

        // The kind tag is always set, even when no response exists.
        result.setTag(TAG_DATING_API_ERR_KIND, retrofitException.getKind().name());

        return result;
    }
}
