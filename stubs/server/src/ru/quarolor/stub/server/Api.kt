package ru.quarolor.stub.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.Base64
import kotlin.random.Random

/** /app/...: the Retrofit interface (api/Dating.java) and the Ktor actions (funlover/action). */
internal fun StubServer.api(c: Call, tail: String): Out {
    if (tail == "rules.html") return Pages.terms()
    checkVersion(c)
    val seg = tail.split('/')
    return when (seg[0]) {
        "app_config" -> jsonOut(mapOf(
            "basicSku" to "funlover_basic", "premiumSku" to "funlover_premium",
            "pictureSendMaxFileSize" to Config.MAX_PICTURE_KB, "pictureSendMaxSize" to 1280,
            "pictureSendQuality" to 80, "smsSubscriptionPrice" to 10
        ))
        "regions_config" -> jsonOut(mapOf("regions" to Config.regions.map { mapOf("id" to it.first, "name" to it.second) }))
        "hobbies_config" -> jsonOut(mapOf("hobbies" to Config.hobbies.mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n) }))
        "gallery" -> jsonOut(Config.gallery.mapValues { (_, ids) ->
            ids.map { mapOf("id" to it, "filename" to "g$it.png", "url" to "gallery/g$it.png") }
        })
        "auth_request" -> authRequest(c)
        "sms_code_check" -> smsCodeCheck(c)
        "pwd_code_check" -> pwdCodeCheck(c)
        "refresh-jwt" -> refreshJwt(c)
        "ptoken_check" -> jsonOut(googleSubscription(null, parseObject(c.r.body)))
        else -> {
            val a = authorized(c)
            val allowed = seg[0] in setOf("logout", "register_firebase_iid", "pwd_code_verify", "pwd_code_set", "feedback") ||
                (seg[0] == "users" && seg.getOrNull(1) == "0")
            if (a.blocked != null && !allowed) throw ApiErr(112, a.blocked!!)
            try {
                authorizedApi(c, a, seg).let { Out(it.status, it.type, it.body, stateHeaders(a)) }
            } catch (e: ApiErr) {
                throw e.apply { headers = stateHeaders(a) }
            }
        }
    }
}

/** The account of the request's JWT; its location and the day's FL points are taken in. */
internal fun StubServer.authorized(c: Call): Account {
    val claims = c.r.headers["Authorization"]?.removePrefix("Bearer ")?.let { Keys.verify(it) }
        ?: throw ApiErr(100, "Нет действующего JWT")
    return claimsAccount(claims).also { a ->
        c.r.headers["Dating-Location-Data"]?.let { a.location = parseLocation(it) ?: a.location }
    }
}

internal fun StubServer.claimsAccount(claims: JsonObject): Account {
    if ((claims.long("exp") ?: 0) * 1000 < now()) throw ApiErr(100, "Срок действия JWT истёк")
    val a = account(claims.str("phone_number") ?: "") ?: throw ApiErr(101, "Нет такого пользователя")
    a.lastActivity = now()
    val day = LocalDate.now().toEpochDay()
    if (a.pointsDay != day) {
        a.pointsDay = day
        a.points = maxOf(a.points, Config.DAILY_POINTS)
    }
    return a
}

/** The first two numbers in the header: latitude and longitude. */
internal fun parseLocation(s: String): Pair<Double, Double>? {
    val n = Regex("-?\\d+(\\.\\d+)?").findAll(s).map { it.value.toDouble() }.toList()
    return if (n.size >= 2) n[0] to n[1] else null
}

private fun StubServer.authRequest(c: Call): Out {
    val phone = c.param("phone_number") ?: ""
    if (!Regex("7\\d{10}").matches(phone) || phone in refusedNumbers) throw ApiErr(5, "Номер не обслуживается")
    if (requireCaptcha) {
        val answer = c.param("captcha_id")?.let { captchas.remove(it) }
        if (answer == null || answer != c.param("captcha_answer")) {
            val id = token()
            val text = (1..4).map { Random.nextInt(10) }.joinToString("")
            captchas[id] = text
            lastCaptchaAnswer = text
            val image = Base64.getEncoder().encodeToString(Pages.digits(text))
            return jsonOut(codeInfo("CAPTCHA", null, null, mapOf("id" to id, "image" to image)))
        }
    }
    val a = account(phone)
    if (a?.pin != null && c.param("pwd_ready") == "true") return jsonOut(codeInfo("PWD", pinInfo(a), null))
    val now = now()
    val s = sms[phone]
    if (s != null && now - s.sentAt < reissueTimeoutMillis) {
        val info = smsInfo(if (s.attemptsLeft > 0) "A" else "E", s)
        return jsonOut(codeInfo("SMS", null, info))
    }
    val code = (1..5).map { Random.nextInt(10) }.joinToString("")
    val n = SmsCode(code, now, 3)
    sms[phone] = n
    smsLog += phone to code
    println("SMS to $phone: $code")
    return jsonOut(codeInfo("SMS", null, smsInfo("N", n)))
}

private fun codeInfo(type: String, pwd: Any?, smsInfo: Any?, captcha: Any? = null) =
    mapOf("code_type" to type, "pwd_code_info" to pwd, "sms_code_info" to smsInfo, "captcha_info" to captcha)

private fun StubServer.smsInfo(status: String, s: SmsCode?) = mapOf(
    "code_status" to status, "attempts_count" to (s?.attemptsLeft ?: 0),
    "reissue_timeout" to maxOf(0L, (s?.sentAt ?: 0L) + reissueTimeoutMillis - now())
)

private fun StubServer.pinInfo(a: Account) =
    mapOf("error_count" to a.pinErrors, "next_check_wait" to maxOf(0L, a.pinWaitUntil - now()))

/** The tokens of a sign-in on this device: JWT, refresh token and the PIN salt. */
private fun StubServer.tokens(a: Account, device: String): Map<String, Any?> {
    val refresh = token()
    a.refresh[refresh] = device
    return mapOf("jwt" to jwtFor(a, device), "refresh_token" to refresh, "pass_token" to a.salt, "pass_set" to (a.pin != null))
}

private fun StubServer.jwtFor(a: Account, device: String) = Keys.jwt(a.phone, device, now() / 1000 + jwtLifetimeSeconds)

private const val CODE_LIFETIME = 5 * 60_000L

private fun StubServer.smsCodeCheck(c: Call): Out {
    val phone = c.param("phone_number") ?: ""
    val s = sms[phone]
    if (s == null || now() - s.sentAt > CODE_LIFETIME || s.attemptsLeft <= 0) {
        return jsonOut(mapOf("authorized" to false, "auth_info" to null, "code_info" to smsInfo("E", s)))
    }
    if (c.param("code") != s.code) {
        s.attemptsLeft--
        val info = smsInfo(if (s.attemptsLeft > 0) "A" else "E", s)
        return jsonOut(mapOf("authorized" to false, "auth_info" to null, "code_info" to info))
    }
    sms.remove(phone)
    val a = account(phone) ?: newAccount(phone)
    if (c.param("pwd_reset") == "true") {
        a.salt = token(); a.pin = null; a.pinErrors = 0; a.pinWaitUntil = 0
    }
    return jsonOut(mapOf("authorized" to true, "auth_info" to tokens(a, c.param("device") ?: ""), "code_info" to null))
}

private fun StubServer.pwdCodeCheck(c: Call): Out {
    val a = account(c.param("phone_number") ?: "")
    if (a?.pin == null) throw ApiErr(404, "PIN не задан", listOf("phone_number"))
    if (now() >= a.pinWaitUntil) {
        if (c.param("code") == a.pin) {
            a.pinErrors = 0
            return jsonOut(mapOf("authorized" to true, "auth_info" to tokens(a, c.param("device") ?: ""), "code_info" to null))
        }
        a.pinErrors++
        a.pinWaitUntil = now() + pinWaitMillis * maxOf(0, a.pinErrors - 2)
    }
    return jsonOut(mapOf("authorized" to false, "auth_info" to null, "code_info" to pinInfo(a)))
}

private fun StubServer.refreshJwt(c: Call): Out {
    val rt = parseObject(c.r.body).str("refresh_token") ?: ""
    val a = accounts.values.firstOrNull { rt in it.refresh } ?: throw ApiErr(101, "Refresh token is denied")
    if (rt in expiredRefresh) throw ApiErr(11, "Refresh token expired")
    return jsonOut(mapOf("jwt" to jwtFor(a, a.refresh[rt]!!)))
}

private fun StubServer.authorizedApi(c: Call, a: Account, seg: List<String>): Out {
    val m = c.r.method
    val id = seg.getOrNull(1)?.toIntOrNull()
    return when (seg[0]) {
        "pwd_code_verify" -> jsonOut(mapOf("verify_result" to (c.param("code")?.let { it == a.pin } ?: (a.pin != null))))
        "pwd_code_set" -> {
            if (a.pin != null && c.param("code") != a.pin) throw ApiErr(404, "Неверный PIN", listOf("code"))
            a.pin = c.param("new_code") ?: throw ApiErr(404, "Нет нового PIN", listOf("new_code"))
            jsonOut(OK)
        }
        "logout" -> {
            val device = Keys.verify(c.r.headers["Authorization"]!!.removePrefix("Bearer "))?.str("device")
            a.refresh.values.removeIf { it == device }
            jsonOut(OK)
        }
        "register_firebase_iid" -> jsonOut(OK)
        "profile" -> when (m) {
            "GET" -> { a.requireProfile(); jsonOut(ownProfileJson(a)) }
            "DELETE" -> { deleteProfile(a); jsonOut(OK_RETROFIT) }
            else -> { saveProfile(a, parseObject(c.r.body)); jsonOut(ownProfileJson(a)) }
        }
        "image_upload" -> { uploadPhoto(a, c); jsonOut(ownProfileJson(a)) }
        "region_by_msisdn" -> jsonOut(mapOf("id" to a.regionId, "name" to Config.regionName(a.regionId)))
        "users" -> if (id != null) jsonOut(contactJson(a, peer(id))) else jsonOut(search(a.requireProfile(), parseObject(c.r.body)))
        "new_contact" -> { a.rel(peer(id).id).apply { viewed = true; if (since == 0L) since = now() }; jsonOut(OK_RETROFIT) }
        "send_like" -> { like(a, peer(id)); jsonOut(OK_RETROFIT) }
        "dislike" -> { a.rel(peer(id).id).disliked = true; jsonOut(OK_RETROFIT) }
        "search_options" -> {
            a.requireProfile().onlyMyRegion = parseObject(c.r.body).bool("only_my_region") ?: false
            searchChanged(a)
            jsonOut(OK_RETROFIT)
        }
        "filter" -> { setFilter(a.requireProfile(), parseObject(c.r.body)); searchChanged(a); jsonOut(OK_RETROFIT) }
        "contact_list", "favorite_list", "blocked_list" -> jsonOut(contactPage(a, seg[0], parseObject(c.r.body)))
        "block" -> { a.rel(peer(id).id).blacklisted = m != "DELETE"; jsonOut(contactJson(a, peer(id))) }
        "favorite" -> { a.rel(peer(id).id).favorite = m != "DELETE"; jsonOut(contactJson(a, peer(id))) }
        "report" -> {
            val r = parseObject(c.r.body)
            reportLog += r.toString()
            val p = peer(r.int("user_id"))
            if (r.bool("block") == true) a.rel(p.id).blacklisted = true
            jsonOut(contactJson(a, p))
        }
        "privacy_settings" -> {
            if (m == "POST") parseObject(c.r.body).let { b ->
                b.str("allow_lbs_req")?.let { a.lbs = it }
                b.str("allow_p2p_sms")?.let { a.p2pSms = it }
                b.str("show_online_status")?.let { a.showOnline = it }
            }
            jsonOut(mapOf("allow_lbs_req" to a.lbs, "allow_p2p_sms" to a.p2pSms, "show_online_status" to a.showOnline))
        }
        "subscribe" -> {
            if (a.group != 1) throw ApiErr(115, "Подписка доступна только абонентам оператора")
            if (!a.subscribed) throw ApiErr(120, "Подтвердите подписку в SMS от оператора")
            jsonOut(OK_RETROFIT)
        }
        "purchase_check" -> jsonOut(googleSubscription(a, parseObject(c.r.body)))
        "feedback" -> { feedbackLog += c.r.body; jsonOut(OK_RETROFIT) }
        "upload_message_part" -> uploadPart(a, c)
        "update_contact" -> {
            val b = parseObject(c.r.body)
            val p = peer(b.int("user_id"))
            if (b.str("update_contact_operation") != "MUTE") throw ApiErr(404, "Неизвестная операция", listOf("update_contact_operation"))
            a.rel(p.id).muted = b.str("update_contact_param") == "true"
            jsonOut(contactJson(a, p))
        }
        "delete_p2p_msg" -> {
            val b = parseObject(c.r.body)
            val ids = b.list("msg_ids").map { it.asLong }.toSet()
            thread(a, b.int("user_id") ?: -1).filter { it.id in ids }.forEach { it.deletedBy += a.id }
            jsonOut(OK)
        }
        "flpoints_config" -> jsonOut(mapOf(
            "daily_flpoints" to Config.DAILY_POINTS, "tele2_subscription_flpoints" to Config.SUBSCRIPTION_POINTS,
            "packages" to Config.packages.map {
                mapOf("id" to it.id, "qty" to it.qty, "price" to it.price, "payment_method" to it.method, "decoration" to it.decoration)
            }
        ))
        "saved_cards" -> jsonOut(savedCards(a))
        "forget_card" -> {
            if (!a.cards.removeIf { it.id == c.param("card_id")?.toIntOrNull() }) throw ApiErr(404, "Нет такой карты", listOf("card_id"))
            jsonOut(OK)
        }
        "flpoints_purchase_new_card" -> jsonOut(buyByNewCard(a, parseObject(c.r.body)))
        "flpoints_purchase_saved_card" -> {
            val b = parseObject(c.r.body)
            val pkg = pkgOf(b, "card")
            val card = a.cards.firstOrNull { it.id == b.int("card_id") } ?: throw ApiErr(122, "Карта не найдена")
            receipt(a, b)
            if (!approvePayments) throw ApiErr(122, CARD_DECLINED)
            credit(a, pkg)
            jsonOut(OK)
        }
        "flpoints_purchase_tele2" -> {
            val pkg = Config.packages.firstOrNull { it.id == c.param("package_id")?.toIntOrNull() && it.method == "tele2" }
                ?: throw ApiErr(404, "Нет такого пакета", listOf("package_id"))
            if (a.group != 1) throw ApiErr(115, "Оплата со счёта телефона недоступна для этого номера")
            if (!approvePayments) throw ApiErr(115, "Оператор отклонил платёж")
            credit(a, pkg)
            jsonOut(OK)
        }
        else -> throw ApiErr(401, "Unknown action", status = 404)
    }
}

private fun Account.requireProfile() = profile ?: throw ApiErr(110, "Профиль не найден")

private fun StubServer.peer(id: Int?): Account {
    val p = accounts[id ?: -1]
    if (p == null || p.profile == null) throw ApiErr(113, "Пользователь заблокирован или удалён")
    return p
}

private fun StubServer.deleteProfile(a: Account) {
    a.profile = null
    a.seeOnly = null
    accounts.values.forEach { it.rel.remove(a.id) }
    a.rel.clear()
}

private val contactsText = Regex("(https?://|www\\.|@|\\+?\\d[\\d\\s()-]{8,}\\d)", RegexOption.IGNORE_CASE)

/** Registration (ProfileRegistrationData) or edit (ProfileData); wrong fields answer 404/405 naming the field. */
private fun StubServer.saveProfile(a: Account, b: JsonObject): Profile {
    val name = b.str("name")?.trim() ?: ""
    if (name.isEmpty() || name.length > 30) throw ApiErr(404, "Укажите имя до 30 букв", listOf("name"))
    val sex = b.str("sex")
    if (sex != "M" && sex != "F") throw ApiErr(404, "Укажите пол", listOf("sex"))
    val isex = b.str("interlocutor_sex")
    if (isex != "M" && isex != "F") throw ApiErr(404, "Укажите, кого вы ищете", listOf("interlocutor_sex"))
    val birthday = b.str("birthday") ?: ""
    val age = Profile().also { it.birthday = birthday }.age
    if (Profile.parseDate(birthday) == null || age < 18 || age > 100) {
        throw ApiErr(404, "Вам должно быть от 18 лет", listOf("birthday"))
    }
    val info = b.str("info") ?: ""
    if (info.length > 1000) throw ApiErr(404, "Слишком длинный текст", listOf("info"))
    if (contactsText.containsMatchIn(info) || contactsText.containsMatchIn(name)) {
        throw ApiErr(405, "В анкете нельзя оставлять контакты", listOf(if (contactsText.containsMatchIn(name)) "name" else "info"))
    }
    val p = a.profile ?: Profile().also { b.str("allow_lbs_req")?.let { l -> a.lbs = l } }
    p.name = name; p.sex = sex; p.interlocutorSex = isex; p.birthday = birthday; p.info = info
    p.categoryId = b.int("category_id")?.takeIf { it in 1..3 } ?: p.categoryId
    p.regionId = b.int("region_id")?.takeIf { r -> Config.regions.any { it.first == r } } ?: a.regionId
    p.onlyMyRegion = b.bool("only_my_region") ?: p.onlyMyRegion
    p.familyStatus = b.int("familyStatus") ?: 0
    p.children = b.int("children") ?: 0
    p.smoking = b.int("smoking") ?: 0
    p.hobbies = b.list("hobbies").map { it.asInt }.filter { it in 1..Config.hobbies.size }
    setAges(p, b.int("search_age_min"), b.int("search_age_max"))
    a.profile = p
    a.touch()
    return p
}

private fun setAges(p: Profile, min: Int?, max: Int?) {
    val lo = (min?.takeIf { it > 0 } ?: p.ageMin).coerceIn(18, 100)
    val hi = (max?.takeIf { it > 0 } ?: p.ageMax).coerceIn(18, 100)
    p.ageMin = minOf(lo, hi)
    p.ageMax = maxOf(lo, hi)
}

private fun StubServer.setFilter(p: Profile, b: JsonObject) {
    b.str("interlocutor_sex")?.takeIf { it == "M" || it == "F" }?.let { p.interlocutorSex = it }
    setAges(p, b.int("search_age_min"), b.int("search_age_max"))
    b.int("region_id")?.takeIf { r -> Config.regions.any { it.first == r } }?.let { p.regionId = it }
    b.bool("only_my_region")?.let { p.onlyMyRegion = it }
}

private fun StubServer.searchChanged(a: Account) {
    a.shown.clear()
    a.touch()
}

private fun isImage(b: ByteArray) = b.size > 4 && (
    (b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte()) || (b[0] == 0x89.toByte() && b[1] == 'P'.code.toByte()) ||
        (b[0] == 'G'.code.toByte() && b[1] == 'I'.code.toByte()))

private fun StubServer.uploadPhoto(a: Account, c: Call) {
    val p = a.requireProfile()
    val f = c.files["picture"]
    if (f == null || !isImage(f.bytes)) throw ApiErr(404, "Загрузите фото в JPEG, PNG или GIF", listOf("photo"))
    p.photos.clear()
    p.photos += Photo(nextId++, f.name, f.type, f.bytes)
    a.touch()
}

/** A picture for a chat message; too big answers 413 with no body, as the app expects. */
private fun StubServer.uploadPart(a: Account, c: Call): Out {
    val f = c.files["picture"]
    if (f == null || !isImage(f.bytes)) throw ApiErr(404, "Загрузите картинку", listOf("picture"))
    if (f.bytes.size > Config.MAX_PICTURE_KB * 1024) return Out(413, "text/plain", ByteArray(0))
    val id = token()
    uploads[id] = Part(id, a.id, f.name, f.type.ifEmpty { "image/jpeg" }, f.bytes)
    return jsonOut(mapOf("part_id" to id))
}

/** Users the account may meet: its filter, its region if asked, no one it has blocked, liked or skipped. */
private fun StubServer.search(p: Profile, b: JsonObject): Map<String, Any?> {
    val a = accounts.values.first { it.profile === p }
    val back = b.bool("search_back") ?: false
    if (back) a.shown.clear()
    val found = accounts.values.filter { c ->
        val cp = c.profile
        val rel = a.rel[c.id]
        c.id != a.id && c.id != 0 && cp != null && c.blocked == null && c.id !in a.shown &&
            cp.sex == p.interlocutorSex && cp.age in p.ageMin..p.ageMax &&
            (!p.onlyMyRegion || cp.regionId == p.regionId) &&
            rel?.blacklisted != true && rel?.liked != true && rel?.disliked != true &&
            c.rel[a.id]?.blacklisted != true
    }.take(10)
    a.shown += found.map { it.id }
    return mapOf("users" to found.map { formJson(a, it) }, "reset_cache" to back)
}

private fun StubServer.like(a: Account, p: Account) {
    val rel = a.rel(p.id)
    if (rel.liked) return
    if (p.id != 0 && a.id != 0) {
        if (a.points <= 0) throw ApiErr(121, "Недостаточно FL-баллов")
        a.points--
    }
    rel.liked = true
    if (rel.since == 0L) rel.since = now()
    p.rel(a.id).apply { likedMe = true; hidden = false; if (since == 0L) since = now() }
}

private fun StubServer.contactPage(a: Account, list: String, b: JsonObject): Map<String, Any?> {
    val all = a.rel.entries.filter { (id, r) ->
        val p = accounts[id]
        p?.profile != null && when (list) {
            "blocked_list" -> r.blacklisted
            else -> !r.blacklisted && !r.hidden && (r.liked || r.likedMe || thread(a, id).isNotEmpty()) &&
                (list != "favorite_list" || r.favorite)
        }
    }.map { contactJson(a, accounts[it.key]!!) }.sortedByDescending { it["last_message_dt"] as Long }
    val size = (b.int("page_size") ?: 100).coerceAtLeast(1)
    val page = (b.int("page") ?: 1).coerceAtLeast(1)
    val items = all.drop((page - 1) * size).take(size)
    return mapOf(
        "users" to items,
        "pagination" to mapOf(
            "curr_page_items" to items.size, "page" to page, "total_items" to all.size,
            "total_pages" to (all.size + size - 1) / size
        )
    )
}

/** A Google Play token: registered to the signed-in number by purchase_check, looked up by ptoken_check. */
private fun StubServer.googleSubscription(a: Account?, b: JsonObject): Map<String, Any?> {
    val ptoken = b.str("ptoken") ?: throw ApiErr(404, "Нет токена покупки", listOf("ptoken"))
    if (approvePayments) a?.googlePurchases?.put(ptoken, b.str("sku_code") ?: "")
    val owner = accounts.values.firstOrNull { ptoken in it.googlePurchases }
    val now = now()
    return mapOf(
        "ptoken" to ptoken, "msisdn" to (owner?.phone ?: ""), "skuId" to 0, "skuCode" to owner?.googlePurchases?.get(ptoken),
        "vipStatus" to false, "paymentState" to if (owner != null) 1 else 0, "startDt" to now,
        "expiryDt" to if (owner != null) now + 30L * 24 * 3600_000 else now, "cancelDt" to if (owner != null) 0L else now,
        "lastOrderId" to null, "linkedPurchaseToken" to null
    )
}

private fun savedCards(a: Account) = mapOf(
    "cards" to a.cards.map { mapOf("id" to it.id, "card_type" to it.type, "last_digits" to it.number.takeLast(4)) },
    "merchant_public_id" to Config.MERCHANT_ID, "email_address" to a.email, "send_receipt" to a.sendReceipt
)

private fun pkgOf(b: JsonObject, method: String): Pkg {
    val pkg = Config.packages.firstOrNull { it.id == b.int("package_id") && it.method == method }
        ?: throw ApiErr(404, "Нет такого пакета", listOf("package_id"))
    if (b.int("amount") != pkg.price || b.int("qty") != pkg.qty) throw ApiErr(404, "Цена пакета изменилась", listOf("amount"))
    return pkg
}

private fun receipt(a: Account, b: JsonObject) {
    a.email = b.str("email_address") ?: a.email
    a.sendReceipt = b.bool("send_receipt") ?: a.sendReceipt
}

internal fun StubServer.credit(a: Account, pkg: Pkg) {
    a.points += pkg.qty
}

internal const val CARD_DECLINED = "Банк отклонил платёж"

/** The card from its cryptogram (CardCryptogram: number@MMYY@CVV@merchant id): each part checked. */
private fun cardOf(cryptogram: String): String {
    val parts = Keys.decrypt(cryptogram)?.split('@')
    if (parts == null || parts.size != 4) throw ApiErr(122, "Не удалось прочитать данные карты")
    val (number, exp, cvv, merchant) = parts
    if (merchant != Config.MERCHANT_ID) throw ApiErr(122, "Неверный получатель платежа")
    if (number.length < 14 || !number.all { it.isDigit() } || !luhn(number)) throw ApiErr(122, "Неверный номер карты")
    val month = exp.take(2).toIntOrNull() ?: 0
    val year = 2000 + (exp.drop(2).take(2).toIntOrNull() ?: 0)
    val today = LocalDate.now()
    if (exp.length != 4 || month !in 1..12 || year * 12 + month < today.year * 12 + today.monthValue) {
        throw ApiErr(122, "Срок действия карты истёк")
    }
    if (cvv.length != 3 || !cvv.all { it.isDigit() }) throw ApiErr(122, "Неверный CVV")
    return number
}

private fun luhn(n: String) = n.reversed().mapIndexed { i, ch ->
    val d = ch - '0'
    if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
}.sum() % 10 == 0

private fun StubServer.buyByNewCard(a: Account, b: JsonObject): Map<String, Any?> {
    val pkg = pkgOf(b, "card")
    val number = cardOf(b.str("card_cryptogram") ?: "")
    receipt(a, b)
    val save = b.bool("save_card") == true
    if (threeDs) {
        val t = Txn(nextId++.toLong(), a.id, pkg, number, save)
        txns[t.id] = t
        val paReq = Base64.getEncoder().encodeToString("${t.id}:${pkg.price}".toByteArray())
        return mapOf("three_ds_params" to mapOf("transaction_id" to t.id, "pa_req" to paReq, "acs_url" to "$url/acs"))
    }
    if (!approvePayments) throw ApiErr(122, CARD_DECLINED)
    if (save) saveCard(a, number)
    credit(a, pkg)
    return mapOf("three_ds_params" to null)
}

internal fun StubServer.saveCard(a: Account, number: String) {
    if (a.cards.none { it.number == number }) a.cards += Card(nextId++, number)
}
