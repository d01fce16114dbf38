/*
 * Wraps an SMS code's status, attempt count and reissue delay, turning the delay into a countdown
 * from local creation time.
 */
package ru.quarolor.funlover.entity.auth

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SmsCodeInfo(
    @SerialName("code_status")
    val codeStatus: CodeStatus,

    @SerialName("attempts_count")
    val attemptsCount: Int,

    @SerialName("reissue_timeout")
    private val reissueTimeout: Long,
) {
    /**
     * Captured at construction: a 60000 delay read 20000 ms later yields 40000, and the result
     * goes negative once the delay has passed.
     */
    private val createdMillis: Long = getTimeMillis()

    override fun toString(): String {
        return "{codeStatus=$codeStatus, attemptsCount=$attemptsCount, reissueTimeout=$reissueTimeout}"
    }

    // Time left until a new code may be requested
    fun reissueTimeout(): Long = createdMillis + reissueTimeout - getTimeMillis()

    fun isNew() = codeStatus == CodeStatus.NEW

    fun isExpired() = codeStatus == CodeStatus.EXPIRED
}
