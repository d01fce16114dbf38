/*
 * Lists code states; each is serialized as one letter, N, A or E, not its name.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CodeStatus {
    @SerialName("N") NEW,
    @SerialName("A") ACTIVE,
    @SerialName("E") EXPIRED
}
