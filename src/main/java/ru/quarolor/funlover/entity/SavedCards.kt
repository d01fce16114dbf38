package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's saved cards, with the merchant id new-card cryptograms are made for and the receipt
 * settings last used.
 */
@Serializable
data class SavedCards(
    val cards: List<Card>,
    @SerialName("merchant_public_id") val merchantPublicId: String,
    @SerialName("email_address") val emailAddress: String,
    @SerialName("send_receipt") val sendReceipt: Boolean
)
