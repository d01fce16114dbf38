package ru.quarolor.funlover

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.DeserializationStrategy
import ru.quarolor.funlover.entity.ApiResp

/**
 * Common part of ApiAction and ApiActionAsync: builds the request (app.apiUrl + apiUrlTail, the
 * method, the app's headers and the JWT when given), sends it and hands back the response body.
 * A non-2xx answer is read as ApiResp and thrown as ApiException; no answer at all becomes
 * SERVER_UNAVAILABLE.
 */
abstract class ApiActionBase<T>(protected val client: FunLoverClient) {

    protected val log: Logger
        get() = client.log.withPrefix("[$apiUrlTail] ")

    protected val json
        get() = FunLoverClient.json

    abstract val apiUrlTail: String

    /**
     * GET by default: the actions that do not override it pass query parameters.
     */
    open val httpMethod: HttpMethod
        get() = HttpMethod.Get

    abstract val resultDeserializer: DeserializationStrategy<T>

    val actionUrl: String
        get() = client.app.apiUrl + apiUrlTail

    /**
     * Adds the action's parameters or body.
     */
    open fun buildHttpRequest(builder: HttpRequestBuilder) {}

    open fun onSuccess(resp: T) {}

    open fun onError(apiResp: ApiResp) {}

    /**
     * httpStatus is null when the server gave no answer.
     */
    fun throwError(apiResp: ApiResp, httpStatus: HttpStatusCode?): Nothing {
        // When there was no answer, the response code is 0.
        throw ApiException(
            apiResp = apiResp,
            httpMethod = httpMethod.value,
            apiUrlTail = apiUrlTail,
            actionUrl = actionUrl,
            httpResponseCode = httpStatus?.value ?: 0
        )
    }

    suspend fun backendResponse(jwt: String?): String {
        log.info("Request: ${httpMethod.value} $actionUrl")
        val (response, body) = try {
            // The body is read inside the block, before the client is closed when it ends.
            client.httpClient.use { httpClient ->
                val response = httpClient.request(actionUrl) {
                    method = httpMethod
                    jwt?.let { header(ApiHttpHeader.AUTHORIZATION.headerName, "Bearer $it") }
                    client.app.httpHeaderHelper.extraRequestHeaders().forEach { (h, value) ->
                        header(h.headerName, value)
                    }
                    // Called last, so the action's own parameters come after the common headers.
                    buildHttpRequest(this)
                }
                response to response.bodyAsText()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throwError(ApiResp(Error.SERVER_UNAVAILABLE, e.toString()), null)
        }
        // Headers are recorded before the status check, so error answers update them too.
        readResponseHeaders(response)
        if (!response.status.isSuccess()) {
            val apiResp = try {
                json.decodeFromString(ApiResp.serializer(), body)
            } catch (e: Exception) {
                // An error body that is not an ApiResp is kept as text under SYSTEM_ERROR,
                // together with the HTTP status.
                ApiResp(Error.SYSTEM_ERROR, body, "HTTP ${response.status.value}")
            }
            throwError(apiResp, response.status)
        }
        return body
    }

    /**
     * Passes each response header that changed since the last answer to the app.
     */
    private fun readResponseHeaders(response: HttpResponse) {
        ApiHttpHeader.values().filter { it.responseHeader }.forEach { header ->
            response.headers[header.headerName]?.let { value ->
                if (client.mutableData.updateResponseHeader(header, value) != value) {
                    client.app.httpHeaderHelper.onHeaderChanged(header, value)
                }
            }
        }
    }
}
