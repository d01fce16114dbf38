/*
 * This is the first authentication step. It sends the phone number, an optional captcha answer and
 * a pwd_ready flag to the auth_request endpoint. The flag is taken from PwdCodeSalt for this
 * client and number. The AuthCodeInfo reply is then dispatched by AuthRequestDelegate.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.auth.AuthCodeInfo
import ru.quarolor.funlover.util.PwdCodeSalt

/**
 * Первый шаг аутентификации. Авторизация по номеру телефона.
 */
class AuthRequest(
    client: FunLoverClient,
    val msisdn: String,
    val captchaId: String?,
    val captchaAnswer: String?
) : ApiActionAsync<AuthCodeInfo, AuthRequestDelegate>(client) {

    override val resultDeserializer get() = AuthCodeInfo.serializer()

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        with(builder) {
            parameter("phone_number", msisdn)
            parameter("pwd_ready", PwdCodeSalt(client, msisdn).isNotEmpty)
            // Ktor's parameter skips null values, so when no captcha is given, captcha_id and
            // captcha_answer are left out of the request entirely.
            parameter("captcha_id", captchaId)
            parameter("captcha_answer", captchaAnswer)
        }
    }

    override val apiUrlTail get() = "auth_request"

}
