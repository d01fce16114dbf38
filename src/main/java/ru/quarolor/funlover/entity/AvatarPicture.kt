/*
 * Serializable record of an avatar picture's id, filename and URL; url() simply returns the url
 * property.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

@Serializable
class AvatarPicture(
    val id: Int,
    val filename: String,
    val url: String
) {
    override fun toString(): String {
        return "AvatarPicture(id=$id, filename='$filename', url='$url')"
    }

    fun url(): String {
        return url
    }
}
