/*
 * Holds a transaction id, PaReq string and ACS URL, mapped from snake_case JSON keys by
 * kotlinx.serialization.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThreeDSParams(
    @SerialName("transaction_id")
    val transactionId: Long,
    @SerialName("pa_req")
    val paReq: String,
    @SerialName("acs_url")
    val acsUrl: String
)
