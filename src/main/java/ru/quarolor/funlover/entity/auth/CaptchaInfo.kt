/*
 * Carries a captcha id and its image string, serializable with kotlinx.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.Serializable

@Serializable
class CaptchaInfo(
    val id: String,
    val image: String
) {
    /**
     * Prints only the image length, so the full image string never appears in the output.
     */
    override fun toString(): String {
        return "{id='${id}', image_base64_length=${image.length}}"
    }
}
