/*
 * A hobby with id and name; its natural order compares names with case-sensitive String.compareTo.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

/**
 * Sorted by name.
 */
@Serializable
data class Hobby(val id: Int, val name: String) : SimpleEntity, Comparable<Hobby> {
    fun id() = id
    override fun name() = name
    override fun compareTo(other: Hobby) = name.compareTo(other.name)
}
