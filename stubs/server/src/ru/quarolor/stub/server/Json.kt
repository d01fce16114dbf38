package ru.quarolor.stub.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

internal fun jsonOut(o: Any?, headers: Map<String, String> = emptyMap()) =
    Out(200, "application/json; charset=utf-8", gson.toJson(o).toByteArray(), headers)

internal fun parseObject(s: String): JsonObject =
    try { JsonParser.parseString(s).takeIf { it.isJsonObject }?.asJsonObject } catch (e: Exception) { null }
        ?: throw ApiErr(403, "Тело запроса не JSON")

private fun JsonObject.value(k: String): JsonElement? = get(k)?.takeUnless { it.isJsonNull }
internal fun JsonObject.str(k: String) = value(k)?.asString
internal fun JsonObject.int(k: String) = value(k)?.asInt
internal fun JsonObject.long(k: String) = value(k)?.asLong
internal fun JsonObject.bool(k: String) = value(k)?.asBoolean
internal fun JsonObject.list(k: String): List<JsonElement> = value(k)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()

/** An answer with an error code of funlover/Error.kt and api/ApiError.java. */
internal class ApiErr(
    val code: Int, val msg: String = "", val desc: List<String> = emptyList(), val status: Int = statusOf(code)
) : Exception("$code $msg") {
    var headers: Map<String, String> = emptyMap()

    fun body(retrofit: Boolean): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>(
            "errorCode" to code, "errorReason" to reasons[code], "errorMessage" to msg, "errorDescription" to desc
        )
        if (retrofit) m["resultCode"] = 0
        return m
    }

    fun toOut(retrofit: Boolean) =
        Out(status, "application/json; charset=utf-8", gson.toJson(body(retrofit)).toByteArray(), headers)

    companion object {
        val reasons = mapOf(
            5 to "MSISDN_NOT_ALLOWED", 8 to "SMS_CODE_NOT_SENT", 11 to "REFRESH_TOKEN_EXPIRED",
            12 to "AUTH_SUSPICIOUS", 100 to "JWT_EXPIRED", 101 to "REFRESH_TOKEN_DENIED",
            110 to "PROFILE_NOT_FOUND", 111 to "NOT_A_CONTACT", 112 to "PROFILE_BLOCKED",
            113 to "CONTACT_BLOCKED_OR_DELETED", 114 to "OPERATION_THROTTLED", 115 to "OPERATION_FAILED",
            120 to "BILLING_AOC_STARTED", 121 to "NO_FL_POINTS", 122 to "CARD_PAYMENT_FAILED",
            401 to "UNKNOWN_ACTION", 403 to "ERROR_READ_REQUEST", 404 to "INVALID_PARAMETER_VALUE",
            405 to "BAD_FORM_TEXT", 408 to "UNSUPPORTED_APP_VERSION", 500 to "SYSTEM_ERROR"
        )

        fun statusOf(code: Int) = when (code) {
            11, 12, 100, 101 -> 401
            5, 112, 113 -> 403
            110 -> 404
            500 -> 500
            else -> 400
        }
    }
}

internal val OK = mapOf("errorCode" to 0)
internal val OK_RETROFIT = mapOf("resultCode" to 1, "errorCode" to 0)

internal fun photosJson(p: Profile?) = p?.photos?.map { mapOf("filename" to it.filename, "id" to it.id, "url" to it.url) } ?: emptyList()

/** The profile fields every view of a user shares (Contact, Form, OwnProfile). */
internal fun StubServer.userFields(a: Account): LinkedHashMap<String, Any?> {
    val p = a.profile ?: Profile()
    return linkedMapOf(
        "id" to a.id, "id_str" to a.id.toString(), "region" to Config.regionName(p.regionId),
        "sex" to p.sex, "interlocutor_sex" to p.interlocutorSex, "info" to p.info, "photos" to photosJson(p),
        "category_id" to p.categoryId, "name" to p.name, "age" to p.age, "birthday" to p.birthday,
        "zodiac" to p.zodiac, "familyStatus" to p.familyStatus, "children" to p.children, "smoking" to p.smoking,
        "hobbies" to p.hobbies
    )
}

internal fun StubServer.online(a: Account) =
    a.id == 0 || conns.any { it.account == a.id } || now() - a.lastActivity < 5 * 60_000

internal fun StubServer.ownProfileJson(a: Account): Map<String, Any?> {
    val p = a.profile!!
    return userFields(a).apply {
        putAll(mapOf(
            "region_id" to p.regionId, "group_id" to a.group, "search_age_min" to p.ageMin,
            "search_age_max" to p.ageMax, "phone_number" to a.phone, "seeonly_msg" to a.seeOnly,
            "is_subscribed" to a.subscribed, "is_subscribed_vip" to false, "only_my_region" to p.onlyMyRegion,
            "is_seeonly" to (a.seeOnly != null), "is_blocked" to (a.blocked != null),
            "blocked_should_delete" to false, "blocked_until" to 0L
        ))
    }
}

/** The messages of a thread that this user still sees, oldest first. */
internal fun StubServer.thread(a: Account, other: Int): List<Msg> {
    val blackout = a.rel[other]?.blackoutDt ?: 0L
    return messages.filter {
        ((it.from == a.id && it.to == other) || (it.to == a.id && it.from == other)) &&
            a.id !in it.deletedBy && it.dt > blackout
    }
}

internal fun StubServer.unreadThreads(a: Account) =
    a.rel.keys.count { o -> a.rel[o]?.hidden != true && thread(a, o).any { it.from == o && it.state != "R" } }

internal fun StubServer.contactJson(viewer: Account, c: Account): Map<String, Any?> {
    val rel = viewer.rel[c.id] ?: Rel()
    val t = thread(viewer, c.id)
    val last = t.lastOrNull()
    return userFields(c).apply {
        putAll(mapOf(
            "is_online" to online(c), "last_activity_dt" to c.lastActivity, "is_blacklisted" to rel.blacklisted,
            "is_favorite" to rel.favorite, "muted" to rel.muted, "blackout_dt" to rel.blackoutDt,
            "unread_counter" to t.count { it.from == c.id && it.state != "R" },
            "last_message_dt" to (last?.dt ?: rel.since), "last_message_text" to last?.text,
            "sent_by_peer_msg_count" to t.count { it.from == c.id }
        ))
    }
}

internal fun StubServer.formJson(viewer: Account, c: Account): Map<String, Any?> = userFields(c).apply {
    put("is_online", online(c))
    put("last_activity_dt", c.lastActivity)
    put("distance", distance(viewer, c))
}

/** Metres between the last locations the two apps sent, 0 when one is unknown. */
internal fun distance(a: Account, b: Account): Long {
    val p = a.location ?: return 0
    val q = b.location ?: return 0
    val r = Math.toRadians(1.0)
    val h = Math.pow(Math.sin((q.first - p.first) * r / 2), 2.0) +
        Math.cos(p.first * r) * Math.cos(q.first * r) * Math.pow(Math.sin((q.second - p.second) * r / 2), 2.0)
    return (2 * 6_371_000 * Math.asin(Math.sqrt(h))).toLong()
}

internal fun chatMsgJson(m: Msg, seq: Long, shouldRespond: Boolean) = linkedMapOf<String, Any?>(
    "msg_id" to m.id, "seq_id" to seq, "sender_id" to m.from, "receiver_id" to m.to, "msg_datetime" to m.dt,
    "msg_text" to m.text, "msg_state" to m.state, "should_respond" to shouldRespond,
    "parts_list" to m.parts.map {
        mapOf("file_name" to it.fileName, "part_type" to it.type, "part_url" to it.url, "part_size" to it.bytes.size)
    }
)
