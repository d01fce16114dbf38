/*
 * Runs a backend call that suspends the caller and decodes the JSON body into T. It then calls the
 * onSuccess or onError hook and either returns the result or throws.
 */
package ru.quarolor.funlover

import io.ktor.http.HttpStatusCode
import ru.quarolor.funlover.entity.ApiResp

abstract class ApiAction<T>(client: FunLoverClient) : ApiActionBase<T>(client) {

    @Throws(ApiException::class)
    suspend fun perform(jwt: String? = null): T {
        // Declared outside the try so that a decoding failure can report the raw body as the error
        // reason.
        var json = ""
        try {
            json = backendResponse(jwt)
            val result = this.json.decodeFromString(resultDeserializer, json)
            log.info("Received: $result")
            onSuccess(result)
            return result
        } catch (apiException: ApiException) {
            onError(apiException.apiResp)
            throw apiException
        } catch (throwable: Exception) {
            // Other failures, including decoding, are wrapped as a system error with status 200,
            // so callers receive them as ApiException.
            val error = ApiResp(
                error = Error.SYSTEM_ERROR,
                errorMessage = "JSON error: " + throwable.message + " ",
                errorReason = json
            )
            onError(error)
            throw ApiException(
                apiResp = error,
                httpMethod = httpMethod.value,
                apiUrlTail = apiUrlTail,
                actionUrl = actionUrl,
                httpResponseCode = HttpStatusCode.OK.value
            )
        }
    }
}
