/*
 * Posts search options to the filter endpoint. The SearchOptionsRequest given at construction is
 * sent as the JSON body, and the reply is parsed as a generic ApiResp.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.entity.req.SearchOptionsRequest

class Filter(
	client: FunLoverClient,
	private val searchOptionsRequest: SearchOptionsRequest
) : ApiActionAsync<ApiResp, ApiActionAsync.Delegate<ApiResp>>(client) {

	override val httpMethod get() = HttpMethod.Post

	override fun buildHttpRequest(builder: HttpRequestBuilder) {
		// The JSON content type is set before the body, and it tells the client how to encode the
		// SearchOptionsRequest object passed to setBody.
		builder.contentType(ContentType.Application.Json)
		builder.setBody(searchOptionsRequest)
	}

	override val resultDeserializer get() = ApiResp.serializer()

	override val apiUrlTail get() = "filter"

}
