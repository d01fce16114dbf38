package ru.quarolor.stub.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.http.content.streamProvider
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.contentType
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveText
import io.ktor.server.response.header
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import kotlinx.coroutines.runBlocking
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale

/**
 * Stands in for the app's own backend (REST for Retrofit and Ktor under /app/, the WebSocket
 * /app_ws, media, the operator's number page, the terms page and the 3-D Secure pages), with all
 * state in memory. Tests: `StubServer.shared()` (started once per JVM; sets the system properties
 * dating.server and dating.jwt.cert that point the app at it, so call it before the app's classes
 * load), `reset()` between tests, then the switches and readers below.
 */
class StubServer private constructor() {

    /** One request as the server got it. */
    class Request(
        val method: String, val path: String, val query: Map<String, String>,
        val headers: Map<String, String>, val body: String
    ) {
        override fun toString() = "$method $path $query $body"
    }

    /** One chat message as the server holds it. */
    class Message(val id: Long, val senderId: Int, val receiverId: Int, val text: String, val read: Boolean) {
        override fun toString() = "#$id $senderId->$receiverId '$text'" + if (read) " (read)" else ""
    }

    // ---- state (guarded by this) ----
    internal val accounts = LinkedHashMap<Int, Account>()
    internal val sms = HashMap<String, SmsCode>()
    internal val smsLog = ArrayList<Pair<String, String>>()
    internal val captchas = HashMap<String, String>()
    internal val messages = ArrayList<Msg>()
    internal val uploads = HashMap<String, Part>()
    internal val txns = HashMap<Long, Txn>()
    internal val conns = ArrayList<Conn>()
    internal val pushAcks = ArrayList<Long>()
    internal val expiredRefresh = HashSet<String>()
    internal val requestLog = ArrayList<Request>()
    internal val feedbackLog = ArrayList<String>()
    internal val reportLog = ArrayList<String>()
    internal val refusedNumbers = HashSet<String>()
    internal var nextId = 1
    internal var nextMsgId = 1L
    internal var nextPushSeq = 1L
    internal var lastCaptchaAnswer: String? = null

    // ---- switches a test sets ----
    /** Lowest Dating-App-Ver accepted; older apps get UNSUPPORTED_APP_VERSION (408). */
    @Volatile var minAppVersion = 0
    /** auth_request answers with a captcha until it gets a right answer. */
    @Volatile var requireCaptcha = false
    /** New-card purchases ask for 3-D Secure. */
    @Volatile var threeDs = false
    /** The payment provider, the operator's billing and Google Play take payments; off, they decline them. */
    @Volatile var approvePayments = false
    /** The number the operator's page shows (MsisdnDetector), or none. */
    @Volatile var networkMsisdn: String? = null
    @Volatile var reissueTimeoutMillis = 60_000L
    @Volatile var jwtLifetimeSeconds = 3600L
    /** Wait after the third and each further wrong PIN (times the excess count). */
    @Volatile var pinWaitMillis = 30_000L

    private lateinit var engine: ApplicationEngine
    var port = 0
        private set
    val url get() = "http://127.0.0.1:$port"
    val certPem get() = Keys.certPem

    init {
        reset()
    }

    // ---- test API ----
    @Synchronized
    fun reset() {
        listOf(accounts, sms, captchas, uploads, txns).forEach { it.clear() }
        listOf(smsLog, messages, pushAcks, expiredRefresh, requestLog, feedbackLog, reportLog, refusedNumbers)
            .forEach { it.clear() }
        nextId = 1
        nextMsgId = 1
        lastCaptchaAnswer = null
        minAppVersion = 0; requireCaptcha = false; threeDs = false; approvePayments = false; networkMsisdn = null
        reissueTimeoutMillis = 60_000L; jwtLifetimeSeconds = 3600L; pinWaitMillis = 30_000L
        accounts[0] = Account(0, "").apply {
            profile = Profile().apply { name = "Модератор"; sex = "M"; interlocutorSex = "F"; birthday = "1990-01-01" }
        }
        conns.forEach { it.account = null }
    }

    /** The last SMS code sent to this number. */
    @Synchronized
    fun smsCode(phone: String): String? = smsLog.lastOrNull { it.first == phone }?.second

    /** The answer to the last captcha shown. */
    @Synchronized
    fun captchaAnswer() = lastCaptchaAnswer

    @Synchronized
    fun refuseNumber(phone: String) {
        refusedNumbers += phone
    }

    /** Every request from now on answers PROFILE_BLOCKED (112) with this message, bar the moderator's chat. */
    @Synchronized
    fun blockProfile(phone: String, message: String) {
        acc(phone).blocked = message
    }

    @Synchronized
    fun seeOnly(phone: String, message: String?) {
        acc(phone).apply { seeOnly = message; touch() }
    }

    /** Operator group of the number: 1 (the app's operator, the default) or 2. */
    @Synchronized
    fun setGroup(phone: String, group: Int) {
        acc(phone).apply { this.group = group; touch() }
    }

    /** The user agrees to the SMS subscription in the operator's consent flow. */
    @Synchronized
    fun confirmSubscription(phone: String) {
        acc(phone).apply { subscribed = true; points += Config.SUBSCRIPTION_POINTS; touch() }
    }

    @Synchronized
    fun setFlPoints(phone: String, points: Int) {
        acc(phone).apply { this.points = points; pointsDay = LocalDate.now().toEpochDay() }
    }

    @Synchronized
    fun flPoints(phone: String) = acc(phone).points

    /** The search of this number's profile keeps to its own region. */
    @Synchronized
    fun setOnlyMyRegion(phone: String, only: Boolean) {
        acc(phone).apply { profile!!.onlyMyRegion = only; touch() }
    }

    /** The stored location-use setting (allow_lbs_req: "Y", "N" or "U"). */
    @Synchronized
    fun setLocationUse(phone: String, value: String) {
        acc(phone).lbs = value
    }

    /** A card saved by an earlier payment; returns its id. */
    @Synchronized
    fun addCard(phone: String, number: String): Int {
        saveCard(acc(phone), number)
        return acc(phone).cards.last().id
    }

    /** The refresh tokens given to this number so far answer REFRESH_TOKEN_EXPIRED (11). */
    @Synchronized
    fun expireRefreshTokens(phone: String) {
        expiredRefresh += acc(phone).refresh.keys
    }

    /** A registered user with a photo; birthday as yyyy-MM-dd; by default a number of its own. Returns the user id. */
    @Synchronized
    @JvmOverloads
    fun addUser(name: String, sex: String, birthday: String, regionId: Int, phone: String = "79" + (100000000 + nextId)): Int {
        val a = account(phone) ?: newAccount(phone)
        a.profile = Profile().also {
            it.name = name; it.sex = sex; it.interlocutorSex = if (sex == "M") "F" else "M"
            it.birthday = birthday; it.regionId = regionId; it.info = "Привет, я $name"
            it.photos += Photo(nextId++, "$name.png", "image/png", Pages.png(0x8899AA, 64, 64))
        }
        a.touch()
        a.lastActivity = now()
        return a.id
    }

    @Synchronized
    fun userId(phone: String) = acc(phone).id

    /** Another user (or the moderator, id 0) writes to the app's user: stored and pushed to open sockets. */
    @Synchronized
    fun sendMessage(fromUserId: Int, toPhone: String, text: String): Long {
        val to = acc(toPhone)
        val from = accounts[fromUserId] ?: error("No user $fromUserId")
        from.rel(to.id).apply { if (since == 0L) since = now() }
        to.rel(from.id).apply { hidden = false; if (since == 0L) since = now() }
        val m = Msg(nextMsgId++, fromUserId, to.id, now(), text, emptyList())
        messages += m
        push(m)
        return m.id
    }

    /** The user of this number has marked another as a favourite, blocked or muted them. */
    @Synchronized
    fun mark(phone: String, userId: Int, favorite: Boolean, blacklisted: Boolean, muted: Boolean) {
        acc(phone).rel(userId).apply {
            this.favorite = favorite; this.blacklisted = blacklisted; this.muted = muted; if (since == 0L) since = now()
        }
    }

    /** The messages between this number and another user, oldest first. */
    @Synchronized
    fun messages(phone: String, otherUserId: Int): List<Message> {
        val a = acc(phone)
        return messages.filter { (it.from == a.id && it.to == otherUserId) || (it.to == a.id && it.from == otherUserId) }
            .map { Message(it.id, it.from, it.to, it.text, it.state == "R") }
    }

    /** seq_ids of the pushes the app acknowledged. */
    @Synchronized
    fun pushAcks(): List<Long> = pushAcks.toList()

    /** Requests whose path ends with the given tail, oldest first. */
    @Synchronized
    fun requests(pathTail: String): List<Request> = requestLog.filter { it.path.endsWith(pathTail) }

    @Synchronized
    fun feedback(): List<String> = feedbackLog.toList()

    @Synchronized
    fun reports(): List<String> = reportLog.toList()

    /** The PaRes the bank page posts back for this transaction (MD). */
    fun paRes(md: Long) = java.util.Base64.getEncoder().encodeToString("ok:$md".toByteArray())

    fun stop() = engine.stop(100, 1000)

    // ---- plumbing ----
    internal fun now() = System.currentTimeMillis()

    internal fun acc(phone: String) = accounts.values.firstOrNull { it.phone == phone }
        ?: error("No account for $phone")

    internal fun account(phone: String) = accounts.values.firstOrNull { it.phone == phone }

    internal fun newAccount(phone: String): Account {
        val a = Account(nextId++, phone)
        accounts[a.id] = a
        return a
    }

    internal val profileDateFormat get() = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US)

    private fun listen(onPort: Int): StubServer {
        engine = embeddedServer(CIO, port = onPort, host = "127.0.0.1") {
            install(WebSockets)
            routing {
                webSocket("/app_ws") { ws(this) }
                route("{...}") { handle { serve(call) } }
            }
        }.start(wait = false)
        port = runBlocking { engine.resolvedConnectors().first().port }
        return this
    }

    private suspend fun serve(call: ApplicationCall) {
        val r = call.request
        val files = HashMap<String, Upload>()
        val form = HashMap<String, String>()
        var body = ""
        if (r.contentType().match(ContentType.MultiPart.Any)) {
            call.receiveMultipart().forEachPart { p ->
                when (p) {
                    is PartData.FileItem -> files[p.name ?: ""] =
                        Upload(p.originalFileName ?: "file", p.contentType?.toString() ?: "", p.streamProvider().readBytes())
                    is PartData.FormItem -> form[p.name ?: ""] = p.value
                    else -> {}
                }
                p.dispose()
            }
            body = form.toString() + files.map { "${it.key}=${it.value.name}(${it.value.bytes.size})" }
        } else {
            body = call.receiveText()
            if (r.contentType().match(ContentType.Application.FormUrlEncoded)) {
                body.split('&').filter { '=' in it }.forEach {
                    form[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
            }
        }
        val req = Request(
            r.httpMethod.value, r.path(),
            r.queryParameters.entries().associate { it.key to it.value.first() },
            r.headers.entries().associate { it.key to it.value.first() }, body
        )
        val out = synchronized(this) {
            requestLog += req
            try {
                route(Call(req, files, form))
            } catch (e: ApiErr) {
                e.toOut(req.path.startsWith("/app/"))
            } catch (e: Exception) {
                e.printStackTrace()
                ApiErr(500, e.toString(), status = 500).toOut(true)
            }
        }
        out.headers.forEach { (k, v) -> call.response.header(k, v) }
        call.respondBytes(out.body, ContentType.parse(out.type), HttpStatusCode.fromValue(out.status))
    }

    private fun route(c: Call): Out {
        val path = c.r.path
        return when {
            path.startsWith("/app/") -> api(c, path.removePrefix("/app/"))
            path == "/funlover/test_msisdn.jsp" -> Pages.html(networkMsisdn?.let { "msisdn=$it" } ?: "")
            path == "/acs" -> acsPage(c)
            path == "/cp_post_3ds" -> termPage(c)
            else -> media(path) ?: throw ApiErr(401, "No such page", status = 404)
        }
    }

    /** Checks that apply to every API call; the headers that go with every authorised answer. */
    internal fun checkVersion(c: Call) {
        if (minAppVersion > 0 && (c.r.headers["Dating-App-Ver"]?.toIntOrNull() ?: 0) < minAppVersion) {
            throw ApiErr(408, "Обновите приложение")
        }
    }

    internal fun stateHeaders(a: Account): Map<String, String> {
        val h = linkedMapOf("Dating-FL-Points" to a.points.toString(), "Dating-Unread-Threads" to unreadThreads(a).toString())
        if (a.profile != null) h["Dating-Profile-Date"] = profileDateFormat.format(Date(a.profileDate))
        return h
    }

    companion object {
        private var shared: StubServer? = null

        /** A new server on a loopback port (0: a free one). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer = StubServer().listen(port)

        /**
         * One server for the whole test run, with the app's setting pointing at it. Each Robolectric
         * sandbox loads this class anew and so starts its own server: the setting, which is the
         * JVM's, is pointed back at this sandbox's server on every call.
         */
        @JvmStatic
        @Synchronized
        fun shared(): StubServer = (shared ?: start().also { shared = it }).also {
            System.setProperty("dating.server", it.url)
            System.setProperty("dating.jwt.cert", it.certPem)
        }
    }
}

internal class Upload(val name: String, val type: String, val bytes: ByteArray)

internal class Call(val r: StubServer.Request, val files: Map<String, Upload>, val form: Map<String, String>) {
    fun param(name: String): String? = r.query[name] ?: form[name]
}

internal class Out(val status: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap())

internal class Txn(val id: Long, val account: Int, val pkg: Pkg, val card: String?, val save: Boolean) {
    var done = false
}
