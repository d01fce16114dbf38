/*
 * Holds search filters (interlocutor gender, an age range and a region restriction) as a
 * serializable request, written under the snake_case keys given by SerialName.
 */
package ru.quarolor.funlover.entity.req

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.quarolor.funlover.entity.Gender

@Serializable
data class SearchOptionsRequest(
    @SerialName("interlocutor_sex") val interlocutorGender: Gender,
    @SerialName("search_age_min") val searchAgeMin: Int,
    @SerialName("search_age_max") val searchAgeMax: Int,
    @SerialName("only_my_region") val onlyMyRegion: Boolean,
    @SerialName("region_id") val regionId: Int
)
