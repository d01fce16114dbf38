/*
 * Holds serializable app settings: two SKUs, picture-sending limits and an SMS subscription price.
 * The picture limits are private and are read through functions of the same name, which substitute
 * built-in defaults when the stored value is zero or negative. This way a field missing from the
 * serialized input still gives a usable limit. allSku gathers whichever SKUs are set.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

@Serializable
class AppConfig(
    val basicSku: String? = null,
    val premiumSku: String? = null,
    private val pictureSendMaxFileSize: Int = 0,
    private val pictureSendMaxSize: Int = 0,
    private val pictureSendQuality: Int = 0,
    val smsSubscriptionPrice: Int = 0
) {
    fun pictureSendMaxFileSize(): Int {
        // A stored 0 or -5 gives 500, while 300 gives 300.
        return if (pictureSendMaxFileSize <= 0) PICTIRE_SEND_MAX_FILE_SIZE_DEFAULT else pictureSendMaxFileSize
    }

    fun pictureSendMaxSize(): Int {
        return if (pictureSendMaxSize <= 0) PICTURE_SEND_MAX_SIZE_DEFAULT else pictureSendMaxSize
    }

    fun pictureSendQuality(): Int {
        return if (pictureSendQuality <= 0) PICTURE_SEND_QUALITY_DEFAULT else pictureSendQuality
    }

    override fun toString(): String {
        // Prints the raw stored limits, so a missing field shows 0 rather than its default.
        return "AppConfig{" +
                "basicSku='" + basicSku + '\'' +
                ", premiumSku='" + premiumSku + '\'' +
                ", pictureSendMaxFileSize=" + pictureSendMaxFileSize +
                ", pictureSendMaxSize=" + pictureSendMaxSize +
                ", pictureSendQuality=" + pictureSendQuality +
                ", smsSubscriptionPrice=" + smsSubscriptionPrice +
                '}'
    }

    val allSku: List<String>
        get() {
            val result = mutableListOf<String>()
            // Null and empty SKUs are skipped, so the list may be empty; basicSku always comes
            // first.
            if (!basicSku.isNullOrEmpty()) result.add(basicSku)
            if (!premiumSku.isNullOrEmpty()) result.add(premiumSku)
            return result
        }

    companion object {
        private const val PICTIRE_SEND_MAX_FILE_SIZE_DEFAULT = 500
        private const val PICTURE_SEND_MAX_SIZE_DEFAULT = 1280
        private const val PICTURE_SEND_QUALITY_DEFAULT = 80
    }
}
