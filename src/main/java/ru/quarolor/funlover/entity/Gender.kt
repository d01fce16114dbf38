/*
 * Gender of a user, written to and read from JSON as "M" or "F".
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Gender {
    @SerialName("M") MALE,
    @SerialName("F") FEMALE
}
