/*
 * Points config holding daily and tele2 subscription point amounts and the package list, read from
 * snake_case JSON keys.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FLPointsConfig(
    @SerialName("daily_flpoints") val dailyPoints: Int,
    @SerialName("tele2_subscription_flpoints") val tele2SubscriptionPoints: Int,
    val packages: List<FLPackage>,
) {
}
