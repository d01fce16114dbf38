/*
 * Maps single-letter location-usage codes to enum values, both for serialization and for lenient
 * parsing.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LocationUsage(val code: String) {
    @SerialName("Y")
    ALLOWED("Y"),

    @SerialName("N")
    FORBIDDEN("N"),

    @SerialName("U")
    UNDEFINED("U");

    companion object {
        /**
         * The match ignores case, and null or unknown codes fall back to UNDEFINED.
         */
        fun parse(s: String?): LocationUsage = entries.firstOrNull { it.code.equals(s, true) } ?: UNDEFINED
    }
}
