/*
 * Card brands, serialized as lowercase names; CardChecker returns UNKNOWN when no prefix matches.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CardType {
    @SerialName("unknown") UNKNOWN,
    @SerialName("visa") VISA,
    @SerialName("mastercard") MASTER_CARD,
    @SerialName("maestro") MAESTRO,
    @SerialName("mir") MIR,
    @SerialName("jcb") JCB
}
