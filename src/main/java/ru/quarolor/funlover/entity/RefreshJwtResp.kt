/*
 * Serializable response body carrying a single JWT string field.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

@Serializable
data class RefreshJwtResp(
    val jwt: String,
)
