package ru.quarolor.stub.server

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

/** The server's own settings: what its config endpoints give out. */
internal object Config {
    val regions = listOf(
        1 to "Москва", 2 to "Санкт-Петербург", 3 to "Московская область", 4 to "Новосибирская область",
        5 to "Свердловская область", 6 to "Краснодарский край", 7 to "Республика Татарстан",
        8 to "Нижегородская область", 9 to "Ростовская область", 10 to "Самарская область"
    )
    val hobbies = listOf(
        "Спорт", "Путешествия", "Музыка", "Кино", "Книги", "Кулинария", "Танцы", "Фотография",
        "Природа", "Игры"
    )
    val gallery = mapOf("male" to listOf(1, 2, 3), "female" to listOf(4, 5, 6))
    const val DAILY_POINTS = 5
    const val SUBSCRIPTION_POINTS = 30
    const val MERCHANT_ID = "pk_stub_dating"
    const val MAX_PICTURE_KB = 500

    /** id, qty, price, payment_method, decoration */
    val packages = listOf(
        Pkg(1, 10, 99, "card", "none"), Pkg(2, 50, 399, "card", "highlight"), Pkg(3, 10, 99, "tele2", "none")
    )

    fun regionName(id: Int) = regions.firstOrNull { it.first == id }?.second ?: ""

    /** The region an operator assigns to a number: from the digits after the country code. */
    fun regionOf(phone: String) = (phone.drop(1).take(3).toIntOrNull() ?: 0) % regions.size + 1
}

internal class Pkg(val id: Int, val qty: Int, val price: Int, val method: String, val decoration: String)

internal fun token(): String = UUID.randomUUID().toString().replace("-", "")

internal class SmsCode(val code: String, val sentAt: Long, var attemptsLeft: Int)

internal class Photo(val id: Int, val filename: String, val type: String, val bytes: ByteArray) {
    val url get() = "photos/$id." + filename.substringAfterLast('.', "jpg")
}

internal class Part(val id: String, val owner: Int, val fileName: String, val type: String, val bytes: ByteArray) {
    val url get() = "parts/$id." + fileName.substringAfterLast('.', "jpg")
}

internal class Msg(val id: Long, val from: Int, val to: Int, val dt: Long, val text: String, val parts: List<Part>) {
    var state = "N"
    val deletedBy = HashSet<Int>()
}

internal class Card(val id: Int, val number: String) {
    val type
        get() = when (number.take(2).toInt()) {
            in 40..49 -> "visa"
            in 60..69, 50, in 56..58 -> "maestro"
            35 -> "jcb"
            in 51..55 -> "mastercard"
            else -> when (number.take(4).toInt()) {
                in 2200..2204 -> "mir"
                in 2221..2720 -> "mastercard"
                else -> "unknown"
            }
        }
}

/** What one user holds about another. */
internal class Rel {
    var viewed = false
    var liked = false
    var likedMe = false
    var disliked = false
    var favorite = false
    var muted = false
    var blacklisted = false
    var hidden = false
    var blackoutDt = 0L
    var since = 0L
}

internal class Profile {
    var name = ""
    var sex = ""
    var interlocutorSex = ""
    var info = ""
    var birthday = ""
    var categoryId = 2
    var regionId = 0
    var onlyMyRegion = false
    var familyStatus = 0
    var children = 0
    var smoking = 0
    var hobbies: List<Int> = emptyList()
    var ageMin = 18
    var ageMax = 99
    val photos = ArrayList<Photo>()

    val birthDate: LocalDate? get() = parseDate(birthday)
    val age get() = birthDate?.let { ChronoUnit.YEARS.between(it, LocalDate.now()).toInt() } ?: 0
    val zodiac get() = birthDate?.let { zodiacOf(it) } ?: ""

    companion object {
        /** The birthday as the app sends it (TimeUtils.BirthDay: yyyy-MM-dd). */
        fun parseDate(s: String): LocalDate? = try {
            LocalDate.parse(s.trim())
        } catch (e: Exception) {
            null
        }

        private val signs = listOf(
            "Козерог" to 120, "Водолей" to 219, "Рыбы" to 320, "Овен" to 420, "Телец" to 521,
            "Близнецы" to 621, "Рак" to 722, "Лев" to 823, "Дева" to 923, "Весы" to 1023,
            "Скорпион" to 1122, "Стрелец" to 1222, "Козерог" to 1231
        )

        fun zodiacOf(d: LocalDate) = signs.first { d.monthValue * 100 + d.dayOfMonth <= it.second }.first
    }
}

internal class Account(val id: Int, val phone: String) {
    var salt = token()
    var pin: String? = null
    var pinErrors = 0
    var pinWaitUntil = 0L
    val refresh = HashMap<String, String>()
    var profile: Profile? = null
    var profileDate = 0L
    var points = 0
    var pointsDay = -1L
    var group = 1
    var regionId = Config.regionOf(phone)
    var blocked: String? = null
    var seeOnly: String? = null
    var subscribed = false
    var lbs = "U"
    var p2pSms = "Y"
    var showOnline = "Y"
    val cards = ArrayList<Card>()
    var email = ""
    var sendReceipt = false
    val rel = HashMap<Int, Rel>()
    val shown = LinkedHashSet<Int>()
    var location: Pair<Double, Double>? = null
    var lastActivity = 0L
    val googlePurchases = LinkedHashMap<String, String>()

    fun rel(other: Int) = rel.getOrPut(other) { Rel() }

    /** The profile changed on the server: Dating-Profile-Date moves on by at least its one-second step. */
    fun touch() {
        profileDate = maxOf(System.currentTimeMillis(), profileDate + 1000)
    }
}
