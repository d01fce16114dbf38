/*
 * Checks an SMS code for a phone number through the asynchronous sms_code_check endpoint, building
 * on AuthCodeCheck for the shared parameters. On an authorized reply it stores the new tokens in
 * the client and saves the returned password salt for the stored msisdn. The inner Delegate then
 * routes the outcome to an SmsCodeCheckDelegate, splitting success, a rejected code and an API
 * error.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.AuthData
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.entity.auth.SmsCodeCheckResp
import ru.quarolor.funlover.util.PwdCodeSalt

class SmsCodeCheck(client: FunLoverClient, msisdn: String, code: String): AuthCodeCheck<SmsCodeCheckResp, SmsCodeCheck.Delegate>(client, msisdn, code) {

    override val resultDeserializer: DeserializationStrategy<SmsCodeCheckResp>
        get() = SmsCodeCheckResp.serializer()

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        super.buildHttpRequest(builder)
        // A password reset is flagged only when this msisdn matches the number the client recorded
        // in pwdCodeReset.
        builder.parameter("pwd_reset", msisdn == client.data.auth.pwdCodeReset)
    }

    override fun onSuccess(resp: SmsCodeCheckResp) {
        if (resp.authorized) {
            resp.authInfo?.run {
                // Replaces the auth data wholesale and clears pwdCodeReset, so a later check for
                // the same number no longer sends pwd_reset=true.
                client.setAuthData(
                    AuthData(
                        refreshToken = refreshToken,
                        accessToken = client.app.jwtParser().parse(jwt),
                        pwdCodeSet = pwdCodeSet,
                        pwdCodeReset = null
                    )
                )
                client.data.auth.msisdn?.let {
                    PwdCodeSalt(client, it).update(pwdCodeSalt ?: "")
                }
            }
        }
    }

    fun performUnAuthorized(appDelegate: SmsCodeCheckDelegate) {
        performUnAuthorized(Delegate(appDelegate))
    }

    override val apiUrlTail: String
        get() = "sms_code_check"

    inner class Delegate(private val appDelegate: SmsCodeCheckDelegate): ApiActionAsync.Delegate<SmsCodeCheckResp> {

        override fun onError(apiResp: ApiResp): Boolean {
            return appDelegate.onError(apiResp)
        }

        override fun onSuccess(result: SmsCodeCheckResp) {
            if (result.authorized) {
                // Relies on authInfo being present when authorized and codeInfo being present
                // otherwise, since a null in either place throws.
                appDelegate.onAuthSuccess(result.authInfo!!)
            } else {
                appDelegate.onAuthFail(result.codeInfo!!)
            }
        }
    }
}
