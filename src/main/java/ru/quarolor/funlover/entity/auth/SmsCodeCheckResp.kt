/*
 * Models the reply to an SMS code check: an authorized flag plus token and code details, both of
 * which may be null.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SmsCodeCheckResp(
    val authorized: Boolean,

    @SerialName("auth_info")
    val authInfo: AuthTokens?,

    @SerialName("code_info")
    val codeInfo: SmsCodeInfo?,
) {
    override fun toString(): String {
        return "{authorized=$authorized, authInfo=$authInfo, codeInfo=$codeInfo}"
    }
}
