/*
 * Serializable card record; its card type and last digits use the JSON keys card_type and
 * last_digits.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    val id : Int,
    @SerialName("card_type") val cardType: CardType,
    @SerialName("last_digits") val lastDigits: String
)
