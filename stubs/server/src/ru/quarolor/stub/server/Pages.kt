package ru.quarolor.stub.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

/** Pages and pictures: the operator's number page, the terms page, placeholder and captcha PNGs. */
internal object Pages {
    fun html(body: String) =
        Out(200, "text/html; charset=utf-8", "<html><body>$body</body></html>".toByteArray())

    fun terms() = html(
        "<h1>Правила пользования сервисом знакомств</h1><p>Пользоваться сервисом могут лица старше 18 лет. " +
            "В анкете запрещено оставлять контакты и оскорбительные тексты. Нарушителей блокирует модератор.</p>"
    )

    fun png(rgb: Int, w: Int, h: Int): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(rgb); fillRect(0, 0, w, h); dispose() }
        return encode(img)
    }

    private fun encode(img: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    /** Segments a..g of each digit, drawn as bars so no font is needed. */
    private val segments = intArrayOf(0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F)

    /** The captcha: its digits drawn as seven-segment figures. */
    fun digits(text: String): ByteArray {
        val img = BufferedImage(40 * text.length + 20, 72, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, img.width, img.height)
        g.color = Color(0x1565C0)
        text.forEachIndexed { i, ch ->
            val x = 14 + 40 * i
            val y = 10
            val bits = segments[ch - '0']
            val bars = listOf(
                intArrayOf(x + 4, y, 20, 4), intArrayOf(x + 24, y + 4, 4, 22), intArrayOf(x + 24, y + 30, 4, 22),
                intArrayOf(x + 4, y + 52, 20, 4), intArrayOf(x, y + 30, 4, 22), intArrayOf(x, y + 4, 4, 22),
                intArrayOf(x + 4, y + 26, 20, 4)
            )
            bars.forEachIndexed { s, r -> if (bits shr s and 1 == 1) g.fillRect(r[0], r[1], r[2], r[3]) }
        }
        g.dispose()
        return encode(img)
    }
}

/** Uploaded photos (/photos/), message pictures (/media/parts/) and the gallery placeholders. */
internal fun StubServer.media(path: String): Out? {
    val file = path.substringAfterLast('/')
    val id = file.substringBefore('.')
    return when {
        path.startsWith("/photos/") -> accounts.values.flatMap { it.profile?.photos ?: emptyList() }
            .firstOrNull { it.id.toString() == id }?.let { Out(200, it.type.ifEmpty { "image/jpeg" }, it.bytes) }
        path.startsWith("/media/parts/") -> uploads[id]?.let { Out(200, it.type, it.bytes) }
        path.startsWith("/gallery/g") -> id.removePrefix("g").toIntOrNull()?.takeIf { it in 1..6 }
            ?.let { Out(200, "image/png", Pages.png(if (it <= 3) 0x5C8AE6 else 0xE6739F, 256, 256)) }
        else -> null
    }
}

/** The bank's 3-D Secure page: the form posted by the app (PaReq, MD, TermUrl) goes back to TermUrl confirmed. */
internal fun StubServer.acsPage(c: Call): Out {
    val md = c.param("MD")?.toLongOrNull()
    val txn = md?.let { txns[it] } ?: throw ApiErr(404, "Нет такой операции", listOf("MD"), 404)
    if (c.param("PaReq") != Base64.getEncoder().encodeToString("${txn.id}:${txn.pkg.price}".toByteArray())) {
        throw ApiErr(404, "Неверный PaReq", listOf("PaReq"), 404)
    }
    val term = c.param("TermUrl") ?: ""
    // The form submits itself at once with a PaRes the server accepts, so no cardholder step
    // happens here. A real bank's 3-D Secure page asks the cardholder to confirm before it posts
    // back to TermUrl.
    return Pages.html(
        "<form id=\"f\" method=\"post\" action=\"$term\"><input type=\"hidden\" name=\"MD\" value=\"$md\"/>" +
            "<input type=\"hidden\" name=\"PaRes\" value=\"${paRes(md)}\"/><button>Подтвердить</button></form>" +
            "<script>document.getElementById('f').submit()</script>"
    )
}

/** TermUrl (cp_post_3ds): finishes the purchase; the innermost element holds the answer JSON. */
internal fun StubServer.termPage(c: Call): Out {
    val md = c.param("MD")?.toLongOrNull()
    val txn = md?.let { txns[it] }
    val answer: Map<String, Any?> = when {
        txn == null || txn.done -> ApiErr(122, "Операция не найдена").body(false)
        c.param("PaRes") != paRes(md) -> ApiErr(122, "Платёж не подтверждён банком").body(false)
        !approvePayments -> ApiErr(122, CARD_DECLINED).body(false)
        else -> {
            txn.done = true
            val a = accounts[txn.account]!!
            if (txn.save && txn.card != null) saveCard(a, txn.card)
            credit(a, txn.pkg)
            OK
        }
    }
    return Pages.html("<pre>${gson.toJson(answer)}</pre>")
}
