package ru.quarolor.stub.server

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText

/** One open WebSocket; account is set by the first package with a valid JWT. */
internal class Conn(private val session: DefaultWebSocketServerSession) {
    var account: Int? = null

    fun send(o: Any?) {
        session.outgoing.trySend(Frame.Text(gson.toJson(o)))
    }
}

/** /app_ws: the packages of api/WebSocketCoordinator and WebSocketApiMessageProcessor. */
internal suspend fun StubServer.ws(session: DefaultWebSocketServerSession) {
    val conn = Conn(session)
    synchronized(this) { conns += conn }
    try {
        for (frame in session.incoming) {
            if (frame is Frame.Text) onPackage(conn, frame.readText())
        }
    } finally {
        synchronized(this) { conns -= conn }
    }
}

@Synchronized
private fun StubServer.onPackage(conn: Conn, text: String) {
    requestLog += StubServer.Request("WS", "/app_ws", emptyMap(), emptyMap(), text.replace(Regex("\"jwt\":\"[^\"]*\""), "\"jwt\":\"…\""))
    val p = try { parseObject(text) } catch (e: ApiErr) { return }
    val type = p.int("pkg_type") ?: 0
    val seq = p.long("seq_id") ?: 0
    if (type == PUSH_ACK) {
        pushAcks += seq
        return
    }
    try {
        checkAppVersion(p)
        val a = claimsAccount(Keys.verify(p.str("jwt") ?: "") ?: throw ApiErr(100, "Нет действующего JWT"))
        conn.account = a.id
        // SET_MSG_READ names only messages: its peer is their sender.
        val peer = p.int("user_id") ?: p.int("receiver_id")
            ?: p.list("msg_ids").map { it.asLong }.let { ids -> messages.filter { it.id in ids }.map { it.from }.distinct().singleOrNull() }
        if (a.blocked != null && type != AUTH && peer != 0) throw ApiErr(112, a.blocked!!)
        when (type) {
            AUTH -> conn.send(mapOf("pkg_type" to 129, "seq_id" to seq, "errorCode" to 0))
            NEW_MSG -> newMessage(conn, a, p, seq)
            SET_MSG_READ -> setRead(conn, a, p, seq)
            GET_MSG_HISTORY -> {
                val start = p.long("start_msg_id") ?: 0
                val list = thread(a, peer ?: -1).filter { start <= 0 || it.id < start }
                    .takeLast((p.int("msg_count") ?: 20).coerceAtLeast(1))
                conn.send(mapOf("pkg_type" to 176, "seq_id" to seq, "msg_list" to list.map { chatMsgJson(it, 0, false) }))
            }
            CLEAR_HISTORY -> a.rel(peer ?: -1).blackoutDt = now()
            HIDE_CONTACT -> a.rel(peer ?: -1).apply { hidden = true; blackoutDt = now() }
            else -> throw ApiErr(401, "Unknown package $type")
        }
    } catch (e: ApiErr) {
        conn.send(e.body(false) + mapOf("pkg_type" to 128, "seq_id" to seq))
    }
}

private fun StubServer.checkAppVersion(p: com.google.gson.JsonObject) {
    if (minAppVersion > 0 && (p.int("app_version") ?: 0) < minAppVersion) throw ApiErr(408, "Обновите приложение")
}

/** NEW_MSG: stored, NEW_MSG_RESP to the sender, PUSH_MSG to the receiver. Starting a conversation costs one FL point. */
private fun StubServer.newMessage(conn: Conn, a: Account, p: com.google.gson.JsonObject, seq: Long) {
    val to = accounts[p.int("receiver_id") ?: -1]
    if (to == null || to.profile == null || to.rel[a.id]?.blacklisted == true) {
        throw ApiErr(113, "Пользователь заблокирован или удалён")
    }
    val rel = a.rel(to.id)
    val started = messages.any { (it.from == a.id && it.to == to.id) || (it.from == to.id && it.to == a.id) }
    if (!started && to.id != 0 && !rel.viewed && !rel.liked && !rel.likedMe) throw ApiErr(111, "Сначала откройте анкету")
    val parts = p.list("parts_list").mapNotNull { uploads[it.asString]?.takeIf { u -> u.owner == a.id } }
    val text = p.str("msg_text") ?: ""
    if (text.isBlank() && parts.isEmpty()) throw ApiErr(404, "Пустое сообщение", listOf("msg_text"))
    if (!started && to.id != 0) {
        if (a.points <= 0) throw ApiErr(121, "Недостаточно FL-баллов")
        a.points--
    }
    rel.apply { blacklisted = false; hidden = false; if (since == 0L) since = now() }
    to.rel(a.id).apply { hidden = false; if (since == 0L) since = now() }
    val m = Msg(nextMsgId++, a.id, to.id, now(), text, parts)
    messages += m
    conn.send(mapOf(
        "pkg_type" to 144, "seq_id" to seq, "msg_id" to m.id, "msg_datetime" to m.dt, "fl_points" to a.points,
        "parts_list" to parts.map { mapOf("part_id" to it.id, "part_url" to it.url) }
    ))
    push(m)
}

/** PUSH_MSG to every open socket of the receiver; the app acknowledges with the push's seq_id. */
internal fun StubServer.push(m: Msg) {
    val to = accounts[m.to] ?: return
    conns.filter { it.account == m.to }.forEach {
        val seq = nextPushSeq++
        it.send(chatMsgJson(m, seq, true).apply {
            put("pkg_type", PUSH_MSG)
            put("unread_threads_count", unreadThreads(to))
            put("sender_muted", to.rel[m.from]?.muted == true)
        })
    }
}

/** SET_MSG_READ: the peer's messages turn read; the reader and their senders get the same package. */
private fun StubServer.setRead(conn: Conn, a: Account, p: com.google.gson.JsonObject, seq: Long) {
    val ids = p.list("msg_ids").map { it.asLong }.toSet()
    val read = messages.filter { it.id in ids && it.to == a.id }
    read.forEach { it.state = "R" }
    conn.send(mapOf("pkg_type" to SET_MSG_READ, "seq_id" to seq, "msg_ids" to read.map { it.id }))
    read.groupBy { it.from }.forEach { (sender, list) ->
        conns.filter { it.account == sender }.forEach {
            it.send(mapOf("pkg_type" to SET_MSG_READ, "seq_id" to seq, "msg_ids" to list.map { m -> m.id }))
        }
    }
}

private const val AUTH = 1
private const val NEW_MSG = 16
private const val PUSH_MSG = 17
private const val SET_MSG_READ = 33
private const val GET_MSG_HISTORY = 48
private const val CLEAR_HISTORY = 49
private const val HIDE_CONTACT = 50
private const val PUSH_ACK = 145
