/*
 * Runs a backend call on a shared coroutine scope and reports the outcome through a delegate
 * instead of returning it. The public entry points send the request either with the client's JWT
 * or without one. Both reach the private perform, which fetches and decodes the body, runs the
 * action's own hook before the delegate's, and calls onFinish in the finally block.
 */
package ru.quarolor.funlover

import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.launch
import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.system.ApiCallScope

abstract class ApiActionAsync<T, D : ApiActionAsync.Delegate<T>>(client: FunLoverClient) : ApiActionBase<T>(client) {

    /**
     * onError and onFinish have defaults, so an implementer only has to provide onSuccess.
     */
    interface Delegate<T> {
        fun onSuccess(result: T)
        fun onError(apiResp: ApiResp): Boolean {
            return false
        }
        fun onFinish() {}
    }

    private fun perform(delegate: D, jwt: String?) {
        ApiCallScope.instance.launch {
            try {
                val json = backendResponse(jwt)
                val result = try {
                    this@ApiActionAsync.json.decodeFromString(resultDeserializer, json)
                } catch (throwable: Exception) {
                    val error = ApiResp(
                        error = Error.SYSTEM_ERROR,
                        errorMessage = "JSON error: " + throwable.message + " ",
                        errorReason = json
                    )
                    throw ApiException(
                        apiResp = error,
                        httpMethod = httpMethod.value,
                        apiUrlTail = apiUrlTail,
                        actionUrl = actionUrl,
                        httpResponseCode = HttpStatusCode.OK.value
                    )
                }
                log.info("Received: $result")
                // Exceptions thrown by either success hook go to the client's last-chance handler
                // instead of the error path, so onError is not called for them.
                try {
                    onSuccess(result)
                    delegate.onSuccess(result)
                } catch (tr: Exception) {
                    client.lastChanceHandle(Trouble.API_FAIL_ON_COMPLETE, tr)
                }
            } catch (apiException: ApiException) {
                onError(apiException.apiResp)
                client.handleApiError(apiException, delegate::onError)
            } finally {
                delegate.onFinish()
            }
        }
    }

    fun performUnAuthorized(delegate: D) {
        perform(delegate, null)
    }

    fun perform(delegate: D) {
        client.withJwt { jwt ->
            perform(delegate, jwt)
        }
    }
}
