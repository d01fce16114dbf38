/*
 * Holds the tokens read from an authentication response; kotlinx serialization maps the snake_case
 * keys, and pass_token may be null.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthTokens(
    val jwt: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("pass_token") val pwdCodeSalt: String?,
    @SerialName("pass_set") val pwdCodeSet: Boolean
)
