/*
 * Immutable pairing of an integer id with a caption string.
 */
package ru.quarolor.funlover.entity

class AttrValue(
    val id: Int,
    val caption: String,
)
