/*
 * Serializable verification reply whose single flag is read from key verify_result.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PwdCodeVerifyResp(
    @SerialName("verify_result") val verifyResult: Boolean
)
