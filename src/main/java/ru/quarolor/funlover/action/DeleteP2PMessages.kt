/*
 * Deletes messages in a conversation with one contact. It POSTs a JSON body built from the contact
 * id and message ids to delete_p2p_msg, and the reply is parsed as ApiResp.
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

/**
 * Удаление P2P сообщений
 */
class DeleteP2PMessages(
	client: FunLoverClient,
	private val contactId: Int,
	private val messageIds: List<Long>
) : ApiActionAsync<ApiResp, ApiActionAsync.Delegate<ApiResp>>(client) {

	override val httpMethod get() = HttpMethod.Post

	override val resultDeserializer get() = ApiResp.serializer()

	override fun buildHttpRequest(builder: HttpRequestBuilder) {
		builder.contentType(ContentType.Application.Json)
		// The body is a DeleteP2PMsgRequest, whose serial names set the JSON keys to user_id and
		// msg_ids.
		builder.setBody(DeleteP2PMsgRequest(contactId, messageIds))
	}

	override val apiUrlTail get() = "delete_p2p_msg"

}
