/*
 * Serializable photo record whose toString wraps url and filename in single quotes.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

@Serializable
data class Photo(
    val id: Int,
    val url: String,
    val filename: String
) {
    override fun toString(): String = "Photo(id=$id, url='$url', filename='$filename')"
}
