/*
 * Base for Sentry events about failed API calls. Subclasses supply the HTTP method, request and
 * action URLs, response code and ApiError, and build adds each one that is present as a tag. When
 * an action URL or error code is present, the fingerprint becomes Sentry's default grouping
 * followed by those values, so events split by endpoint and error code.
 */
package ru.quarolor.app.dating.tasks;

import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.funlover.Trouble;

public abstract class SentryEventApiBaseProblem extends DatingSentryEvent {

    private static final String TAG_DATING_API_ACTION = "DATING_API_ACTION";
    private static final String TAG_DATING_API_REQ_URL = "DATING_API_REQ_URL";
    private static final String TAG_DATING_API_REQ_METHOD = "DATING_API_REQ_METHOD";
    private static final String TAG_DATING_API_HTTP_CODE = "DATING_API_HTTP_CODE";
    private static final String TAG_DATING_API_ERROR_CODE = "DATING_API_ERROR_CODE";
    private static final String TAG_DATING_API_ERROR_REASON = "DATING_API_ERROR_REASON";
    private static final String TAG_DATING_API_ERROR_MSG = "DATING_API_ERROR_MSG";

    public SentryEventApiBaseProblem(Trouble trouble, DatingApiError err) {
        super(trouble, err);
    }

    @Override
    protected SentryEvent build() {
        SentryEvent result = super.build();
        List<String> fingerMods = new ArrayList<>();

        { String httpMethod = httpMethod();
            if (!Utils.isEmptyString(httpMethod)) {
                result.setTag(TAG_DATING_API_REQ_METHOD, httpMethod);
            }}
        { String reqUrl = apiRequestUrl();
            if (!Utils.isEmptyString(reqUrl)) {
                result.setTag(TAG_DATING_API_REQ_URL, reqUrl);
            }}
        { String actUrl = apiActionUrl();
            if (!Utils.isEmptyString(actUrl)) {
                result.setTag(TAG_DATING_API_ACTION, actUrl);
                fingerMods.add(actUrl);
            }}
        { int resp = httpResponseCode();
            // A code of zero or below means no response, so the tag is omitted.
            if (resp > 0) {
                result.setTag(TAG_DATING_API_HTTP_CODE, String.valueOf(resp));
            }}
        { ApiError err = apiError();
            if (err != null) {

                // The numeric error code is both a tag and part of the fingerprint; reason and
                // message are tagged without an emptiness check.
                String code = String.valueOf(err.getErrorCode());
                result.setTag(TAG_DATING_API_ERROR_CODE, code);
                fingerMods.add(code);

                result.setTag(TAG_DATING_API_ERROR_REASON, err.getErrorReason());
                result.setTag(TAG_DATING_API_ERROR_MSG, err.getErrorMessage());
        }}
        // Example: action "users" and error code 5 give the fingerprint "{{ default }}", "users",
        // "5"; with neither value, the default fingerprint is kept.
        if (!fingerMods.isEmpty()) {
            fingerMods.add(0, "{{ default }}");
            result.setFingerprints(fingerMods);
        }

        return result;
    }

    /**
     * Implementations may return null, empty or zero to leave the matching tag out.
     */
    protected abstract String apiActionUrl();
    protected abstract String apiRequestUrl();
    protected abstract ApiError apiError();
    protected abstract int httpResponseCode();
    protected abstract String httpMethod();
}
