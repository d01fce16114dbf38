/*
 * One package entry of the points config, decoded as a kotlinx serializable value.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key payment_method maps to paymentMethod.
 */
@Serializable
data class FLPackage(
    val id: Int,
    val qty: Int,
    val price: Int,
    @SerialName("payment_method") val paymentMethod: PaymentMethod,
    val decoration: FLPackageDecoration,
)
