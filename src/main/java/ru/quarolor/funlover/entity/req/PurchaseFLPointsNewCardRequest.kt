/*
 * Request body for a purchase with a new card; kotlinx.serialization maps the snake_case wire
 * names onto these properties.
 */
package ru.quarolor.funlover.entity.req

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * amount and qty keep their own names; with no defaults, decoding requires every key.
 */
@Serializable
data class PurchaseFLPointsNewCardRequest (
    @SerialName("package_id") val packageId: Int,
    val amount: Int,
    val qty: Int,
    @SerialName("card_cryptogram") val cardCryptogram: String,
    @SerialName("cardholder_name") val cardholderName: String,
    @SerialName("save_card") val saveCard: Boolean,
    @SerialName("email_address") val emailAddress: String,
    @SerialName("send_receipt") val sendReceipt: Boolean
)
