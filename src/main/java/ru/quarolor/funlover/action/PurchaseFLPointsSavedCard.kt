/*
 * Buys an FL points package with a card saved earlier, identified by cardId. The details are
 * posted as JSON to flpoints_purchase_saved_card, and the reply is decoded as a generic ApiResp.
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
import ru.quarolor.funlover.entity.req.PurchaseFLPointsSavedCardRequest

class PurchaseFLPointsSavedCard(
        client: FunLoverClient,
        private val packageId: Int,
        private val amount: Int,
        private val qty: Int,
        private val cardId: Int,
        private val emailAddress: String,
        private val sendReceipt: Boolean
) : ApiActionAsync<ApiResp, ApiActionAsync.Delegate<ApiResp>>(client) {

    override val apiUrlTail get() = "flpoints_purchase_saved_card"
    override val httpMethod get() = HttpMethod.Post
    override val resultDeserializer get() = ApiResp.serializer()
    /**
     * The content type is set before the body so ktor encodes it as JSON. Arguments are
     * positional, so their order must match PurchaseFLPointsSavedCardRequest; all three leading
     * values are Ints and a swap would still compile.
     */
    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        builder.setBody(
                PurchaseFLPointsSavedCardRequest(
                        packageId, amount, qty, cardId, emailAddress, sendReceipt
                )
        )
    }
}
