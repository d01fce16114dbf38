/*
 * Buys an FL points package with a new card. The constructor's purchase details are sent as a JSON
 * POST body to flpoints_purchase_new_card, and the reply is decoded into the nested Resp type for
 * the delegate.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ThreeDSParams
import ru.quarolor.funlover.entity.req.PurchaseFLPointsNewCardRequest

class PurchaseFLPointsNewCard(
        client: FunLoverClient,
        private val packageId: Int,
        private val amount: Int,
        private val qty: Int,
        private val cardCryptogram: String,
        private val cardholderName: String,
        private val saveCard: Boolean,
        private val emailAddress: String,
        private val sendReceipt: Boolean
) : ApiActionAsync<PurchaseFLPointsNewCard.Resp, ApiActionAsync.Delegate<PurchaseFLPointsNewCard.Resp>>(client) {

    /**
     * three_ds_params defaults to null, so a reply without that key still decodes; when present it
     * becomes ThreeDSParams.
     */
    @Serializable
    data class Resp(@SerialName("three_ds_params") val threeDSParams: ThreeDSParams? = null)

    override val apiUrlTail get() = "flpoints_purchase_new_card"
    override val httpMethod get() = HttpMethod.Post
    override val resultDeserializer get() = Resp.serializer()
    /**
     * The JSON content type tells ktor how to encode the body object. The constructor values are
     * passed by position, so their order must match PurchaseFLPointsNewCardRequest's parameters;
     * swapping packageId, amount or qty would go unnoticed by the compiler.
     */
    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        builder.setBody(
                PurchaseFLPointsNewCardRequest(
                        packageId, amount, qty, cardCryptogram, cardholderName, saveCard,
                        emailAddress, sendReceipt
                )
        )
    }
}
