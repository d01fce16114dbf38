package ru.quarolor.funlover.entity.auth

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrong password attempts so far and the wait before the next check is allowed.
 */
@Serializable
class PwdCodeInfo(
    @SerialName("error_count")
    val errorCount: Int,

    @SerialName("next_check_wait")
    private val nextCheckWait: Long,
) {
    /**
     * Set when the object is built by parsing, so the wait counts down from arrival. Example: wait
     * 30000, checked 10 s later gives 20000, and it goes negative once the wait has passed.
     */
    private val createdMillis: Long = getTimeMillis()

    override fun toString(): String {
        return "{errorCount=$errorCount, nextCheckWait=$nextCheckWait}"
    }

    // Time left until the next check, counted from parse time
    fun nextCheckWaitMillis(): Long = createdMillis + nextCheckWait - getTimeMillis()
}
