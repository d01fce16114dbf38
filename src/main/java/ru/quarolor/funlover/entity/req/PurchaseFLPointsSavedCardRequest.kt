package ru.quarolor.funlover.entity.req

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for buying points with a saved card, keyed like PurchaseFLPointsNewCardRequest.
 */
@Serializable
data class PurchaseFLPointsSavedCardRequest(
    @SerialName("package_id") val packageId: Int,
    val amount: Int,
    val qty: Int,
    @SerialName("card_id") val cardId: Int,
    @SerialName("email_address") val emailAddress: String,
    @SerialName("send_receipt") val sendReceipt: Boolean
)
