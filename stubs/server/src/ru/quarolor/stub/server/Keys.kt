package ru.quarolor.stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * The server's test key pair (test-key.pem, test-cert.pem beside this package in
 * stubs/server/resources): signs the RS256 JWTs and decrypts card cryptograms.
 */
internal object Keys {
    val certPem: String = resource("test-cert.pem")

    private val privateKey: PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(
        PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(
            resource("test-key.pem").replace(Regex("-----[A-Z ]+-----"), "")))
    )

    private val publicKey: PublicKey = CertificateFactory.getInstance("X.509")
        .generateCertificate(certPem.byteInputStream()).publicKey

    private fun resource(name: String) =
        Keys::class.java.getResourceAsStream(name)!!.use { it.readBytes().toString(Charsets.UTF_8) }

    private val b64 = Base64.getUrlEncoder().withoutPadding()

    fun jwt(phone: String, device: String, expSeconds: Long): String {
        val claims = JsonObject().apply {
            addProperty("phone_number", phone)
            addProperty("device", device)
            addProperty("iat", System.currentTimeMillis() / 1000)
            addProperty("exp", expSeconds)
        }
        val body = b64.encodeToString("""{"alg":"RS256","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString(claims.toString().toByteArray())
        val sig = Signature.getInstance("SHA256withRSA").apply { initSign(privateKey); update(body.toByteArray()) }
        return body + "." + b64.encodeToString(sig.sign())
    }

    /** The claims of a token signed with this key, or null. */
    fun verify(token: String): JsonObject? {
        val parts = token.split(".")
        if (parts.size != 3) return null
        return try {
            val sig = Signature.getInstance("SHA256withRSA").apply {
                initVerify(publicKey); update("${parts[0]}.${parts[1]}".toByteArray())
            }
            if (!sig.verify(Base64.getUrlDecoder().decode(parts[2]))) null
            else JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    /** RSA/ECB/PKCS1Padding, Base64: the way CardCryptogram encrypts for the certificate. */
    fun decrypt(base64: String): String? = try {
        Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, privateKey)
            String(doFinal(Base64.getDecoder().decode(base64.trim())), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        null
    }
}
