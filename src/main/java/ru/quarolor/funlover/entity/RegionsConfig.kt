/*
 * The server's region list, carried as a JSON object with a regions field.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

@Serializable
data class RegionsConfig(val regions: List<Region>)
