/*
 * The package decoration style, serialized as the lowercase strings none and highlight.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FLPackageDecoration {
    @SerialName("none") NONE,
    @SerialName("highlight") HIGHLIGHT,
}
