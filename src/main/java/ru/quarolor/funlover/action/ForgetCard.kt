/*
 * Sends a card id as the card_id request parameter to the forget_card endpoint and parses the
 * reply as ApiResp.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp

class ForgetCard(
	client: FunLoverClient,
	private val cardId: Int
) : ApiActionAsync<ApiResp, ApiActionAsync.Delegate<ApiResp>>(client) {

	override val resultDeserializer get() = ApiResp.serializer()

	override fun buildHttpRequest(builder: HttpRequestBuilder) {
		// The Int is sent as its string form, so for example 42 becomes card_id=42.
		builder.parameter("card_id", cardId)
	}

	override val apiUrlTail get() = "forget_card"

}
