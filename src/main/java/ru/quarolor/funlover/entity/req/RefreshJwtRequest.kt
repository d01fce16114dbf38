/*
 * Serializable request body sending the refresh token under key refresh_token.
 */
package ru.quarolor.funlover.entity.req

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshJwtRequest(
    @SerialName("refresh_token") val refreshToken: String
)
