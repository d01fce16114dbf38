package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

/**
 * Placeholder pictures for users without a photo, one list per gender.
 */
@Serializable
data class Gallery(
    val male: List<AvatarPicture>,
    val female: List<AvatarPicture>
)
