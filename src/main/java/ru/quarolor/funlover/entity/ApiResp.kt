/*
 * Common API reply envelope whose errorCode is decoded into Error by ErrorSerializer; every field
 * has a default, so a reply without them reads as success.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.quarolor.funlover.Error
import ru.quarolor.funlover.ErrorSerializer

@Serializable
class ApiResp(
    @Serializable(with = ErrorSerializer::class)
    @SerialName("errorCode")
    val error: Error = Error.OK,
    val errorReason: String = "",
    val errorMessage: String = "",
    val errorDescription: List<String> = emptyList()
) {
    /**
     * Only the error code decides success; reason, message and description are ignored.
     */
    fun success() = error == Error.OK

    /**
     * Quoting the string fields makes empty values visible in logs.
     */
    override fun toString(): String {
        return "ApiResp(error=$error, errorReason='$errorReason', errorMessage='$errorMessage', errorDescription=$errorDescription)"
    }
}
