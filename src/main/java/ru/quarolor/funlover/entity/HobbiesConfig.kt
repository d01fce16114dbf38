/*
 * The server's hobby list, carried as a JSON object with a hobbies field.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.Serializable

@Serializable
data class HobbiesConfig(val hobbies: List<Hobby>)
