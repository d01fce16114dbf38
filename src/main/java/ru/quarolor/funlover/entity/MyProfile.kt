/*
 * Holds the signed-in user's own profile as decoded from JSON by kotlinx.serialization, with
 * @SerialName mapping the server's keys onto Kotlin property names. Two lookups, category and
 * userGroup, are worked out once from the raw ids when the object is built.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters without a default must be present in the JSON or decoding fails; blockedUntil may be
 * null but still has no default.
 */
@Serializable
class MyProfile(
    val id: Int,
    @SerialName("id_str")
    val idStr: String,
    @SerialName("phone_number")
    val msisdn: String,
    @SerialName("group_id")
    val groupId: Int,
    @SerialName("region_id")
    val regionId: Int,
    val region: String? = null,
    @SerialName("sex")
    val gender: Gender,
    @SerialName("interlocutor_sex")
    val interlocutorGender: Gender,
    val info: String,
    val photos: List<Photo> = emptyList(),
    @SerialName("category_id")
    val categoryId: Int,
    val name: String = "",
    val age: Int = 0,
    val birthday: String? = null,
    @SerialName("familyStatus")
    val familyStatusIndex: Int? = 0,
    @SerialName("children")
    val childrenIndex: Int? = 0,
    @SerialName("smoking")
    val smokingIndex: Int? = 0,
    @SerialName("hobbies")
    val hobbyIndexes: List<Int> = emptyList(),
    @SerialName("search_age_min")
    val searchAgeMin: Int = 0,
    @SerialName("search_age_max")
    val searchAgeMax: Int = 0,
    @SerialName("is_subscribed")
    val isSubscribed: Boolean,
    val is_subscribed_vip: Boolean,
    @SerialName("only_my_region")
    val onlyMyRegion: Boolean,
    @SerialName("is_seeonly")
    val isSeeonly: Boolean,
    @SerialName("seeonly_msg")
    val seeonlyMsg: String? = null,
    @SerialName("is_blocked")
    val isBlocked: Boolean,
    @SerialName("blocked_should_delete")
    val blockedShouldDelete: Boolean,
    @SerialName("blocked_until")
    val blockedUntil: Long?,
) {
    /**
     * Set once at construction from categoryId; since both are immutable, they cannot drift apart.
     */
    val category: SearchCategory = SearchCategory.byCode(categoryId)

    /**
     * Resolved from groupId in the same way, during construction.
     */
    val userGroup: DatingUserGroup = DatingUserGroup.byId(groupId)
}
