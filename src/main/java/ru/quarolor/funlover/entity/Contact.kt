/*
 * Holds one contact record decoded from JSON with kotlinx.serialization, including profile
 * details, photos, activity and message timestamps, and flags for blacklist, favorite and mute.
 * The constructor properties are read-only, and recoveredFromBlacklist is the only field that can
 * change after decoding.
 */
package ru.quarolor.funlover.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys onto these properties. Every property without a default
 * must appear in the input, and that includes the nullable lastMessageText. If name, birthday,
 * zodiac, familyStatus, children, smoking or hobbies are missing, they decode to null or 0.
 */
@Serializable
data class Contact(
    @SerialName("id") val userId: Int,
    @SerialName("id_str") val userIdStr: String,
    val region: String,
    val sex: String,
    @SerialName("interlocutor_sex") val interlocutorSex: String,
    val info: String,
    val photos: List<Photo>,
    @SerialName("category_id") val categoryId: Int,
    @SerialName("last_activity_dt") val lastActivityDt: Long,
    @SerialName("is_online") val isOnline: Boolean,
    @SerialName("is_blacklisted") val isBlacklisted: Boolean,
    @SerialName("is_favorite") val isFavorite: Boolean,
    val muted: Boolean,
    @SerialName("blackout_dt") val blackoutDt: Long,
    @SerialName("unread_counter") val unreadCounter: Int,
    @SerialName("last_message_dt") val lastMessageDt: Long,
    @SerialName("last_message_text") val lastMessageText: String?,
    @SerialName("sent_by_peer_msg_count") val sentByPeerMsgCount: Int,
    val name: String? = null,
    val age: Int,
    val birthday: String? = null,
    val zodiac: String? = null,
    val familyStatus: Int = 0,
    val children: Int = 0,
    val smoking: Int = 0,
    val hobbies: List<Int?>? = null,
) {
    // Serialized, but kept out of equals/hashCode/copy
    var recoveredFromBlacklist: Boolean = false

    /**
     * Overridden so the output includes recoveredFromBlacklist, a body property that the generated
     * data-class toString would leave out.
     */
    override fun toString(): String =
        "Contact(userId=$userId, userIdStr='$userIdStr', region='$region', sex='$sex', " +
            "interlocutorSex='$interlocutorSex', info='$info', photos=$photos, categoryId=$categoryId, " +
            "lastActivityDt=$lastActivityDt, isOnline=$isOnline, isBlacklisted=$isBlacklisted, " +
            "isFavorite=$isFavorite, muted=$muted, unreadCounter=$unreadCounter, lastMessageDt=$lastMessageDt, " +
            "lastMessageText=$lastMessageText, sentByPeerMsgCount=$sentByPeerMsgCount, name=$name, age=$age, " +
            "birthday=$birthday, zodiac=$zodiac, familyStatus=$familyStatus, children=$children, " +
            "smoking=$smoking, hobbies=$hobbies, recoveredFromBlacklist=$recoveredFromBlacklist)"
}
