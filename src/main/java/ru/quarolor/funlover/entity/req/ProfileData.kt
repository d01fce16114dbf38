package ru.quarolor.funlover.entity.req

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.quarolor.funlover.entity.Gender
import ru.quarolor.funlover.entity.LocationUsage

/**
 * Данные профиля пользователя для отправки на сервер.
 *
 * @param gender пол пользователя.
 * @param interlocutorGender пол собеседника, которого хочет найти пользователь.
 * @param info информация о пользователе.
 * @param categoryId идентификатор категории, в которой находится пользователь.
 * @param regionId идентификатор региона, в котором находится пользователь.
 * @param onlyMyRegion искать только в моем регионе.
 * @param name имя.
 * @param birthday дата рождения.
 * @param familyStatusIndex индекс семейного статуса.
 * @param childrenIndex индекс для ответа о наличии детей.
 * @param smokingIndex индекс для ответа об отношении к курению.
 * @param hobbyIndexes индексы хобби.
 * @param searchAgeMin минимальный возраст искомого собеседника.
 * @param searchAgeMax максимальный возраст искомого собеседника.
 * @param locationPermission ответ пользователя на вопрос о доступе к его текущей геопозиции.
 */
@Serializable data class ProfileData(
    @SerialName("sex") val gender: Gender,
    @SerialName("interlocutor_sex") val interlocutorGender: Gender,
    val info: String,
    @SerialName("category_id") val categoryId: Int,
    @SerialName("region_id") val regionId: Int,
    @SerialName("only_my_region") val onlyMyRegion: Boolean,
    val name: String,
    val birthday: String,
    @SerialName("familyStatus") val familyStatusIndex: Int,
    @SerialName("children") val childrenIndex: Int,
    @SerialName("smoking") val smokingIndex: Int,
    @SerialName("hobbies") val hobbyIndexes: List<Int> = emptyList(),
    @SerialName("search_age_min") val searchAgeMin: Int,
    @SerialName("search_age_max") val searchAgeMax: Int,
    @SerialName("allow_lbs_req") val locationPermission: LocationUsage = LocationUsage.UNDEFINED
)
