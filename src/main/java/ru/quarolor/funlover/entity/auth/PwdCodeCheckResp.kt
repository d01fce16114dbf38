/*
 * Serializable reply to a password code check, decoded from keys authorized, auth_info and
 * code_info, either object nullable; toString prints all three fields.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * authInfo comes with authorized = true, codeInfo otherwise.
 */
@Serializable
class PwdCodeCheckResp(
    val authorized: Boolean,

    @SerialName("auth_info")
    val authInfo: AuthTokens?,

    @SerialName("code_info")
    val codeInfo: PwdCodeInfo?,
) {
    override fun toString(): String {
        return "{authorized=$authorized, authInfo=$authInfo, codeInfo=$codeInfo}"
    }
}
