/*
 * Payment method choices, serialized under the lowercase names tele2 and card.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethod {
    @SerialName("tele2")
    TELE2,

    @SerialName("card")
    CARD
}
