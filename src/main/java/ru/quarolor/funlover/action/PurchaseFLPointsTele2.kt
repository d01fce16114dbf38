/*
 * Buys an FL points package through the flpoints_purchase_tele2 endpoint, sending only the package
 * id and decoding a generic ApiResp.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp

class PurchaseFLPointsTele2(client: FunLoverClient, private val packageId: Int)
        : ApiActionAsync<ApiResp, ApiActionAsync.Delegate<ApiResp>>(client) {

    override val apiUrlTail get() = "flpoints_purchase_tele2"
    override val resultDeserializer get() = ApiResp.serializer()
    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        // Goes in the URL query as package_id, not in a body; the base's default HTTP method is
        // kept.
        builder.parameter("package_id", packageId)
    }
}
