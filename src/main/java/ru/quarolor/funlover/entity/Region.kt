/*
 * A region with id and name, ordered by case-sensitive String.compareTo on the names.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

/**
 * Sorted by name.
 */
@Serializable
data class Region(val id: Int, val name: String) : Comparable<Region> {
    fun id() = id
    fun name() = name
    override fun compareTo(other: Region) = name.compareTo(other.name)
}
