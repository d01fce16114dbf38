/*
 * Lists code kinds; with no SerialName, each serializes as its constant name.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.Serializable

@Serializable
enum class CodeType {
    SMS,
    PWD,
    CAPTCHA
}
