/*
 * Adapts an ApiException to the API-problem event. The constructor turns the exception into a
 * DatingApiError whose message summarises the endpoint, HTTP code and error, and each getter
 * forwards the matching field of the exception.
 */
package ru.quarolor.app.dating.tasks;

import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.funlover.ApiException;
import ru.quarolor.funlover.Trouble;

public class SentryEventApiTrouble extends SentryEventApiBaseProblem {

    private final ApiException apiException;

    public SentryEventApiTrouble(Trouble trouble, ApiException apiException) {
        super(trouble, wrapApiException(apiException));
        this.apiException = apiException;
    }

    private static DatingApiError wrapApiException(ApiException apiException) {
        // Example: an empty URL tail, HTTP 500 and error NAME with code 3 give "API ---, HTTP 500,
        // ERR: NAME (3)".
        String msg = "API "
                + Utils.notEmpty(apiException.getApiUrlTail(), "---")
                + ", HTTP "
                + apiException.getHttpResponseCode()
                + ", ERR: "
                + apiException.getApiResp().getError().name()
                + " ("
                + apiException.getApiResp().getError().getCode()
                + ")";

        return error(msg, apiException);
    }

    @Override
    protected String apiActionUrl() {
        return apiException.getApiUrlTail();
    }

    @Override
    protected String apiRequestUrl() {
        return apiException.getActionUrl();
    }

    @Override
    protected ApiError apiError() {
        // A new ApiError is wrapped around the API response on each call.
        return new ApiError(apiException.getApiResp());
    }

    @Override
    protected int httpResponseCode() {
        return apiException.getHttpResponseCode();
    }

    @Override
    protected String httpMethod() {
        return apiException.getHttpMethod();
    }
}
