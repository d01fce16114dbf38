/*
 * Checks a password code against the server through the asynchronous pwd_code_verify endpoint,
 * hashing it with a PwdCodeSalt for the given msisdn. The class is open and defines no onSuccess
 * of its own.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.auth.PwdCodeVerifyResp
import ru.quarolor.funlover.util.PwdCodeSalt

open class PwdCodeVerify(client: FunLoverClient,
                    private val msisdn: String,
                    private val pwdCode: String?
): ApiActionAsync<PwdCodeVerifyResp, ApiActionAsync.Delegate<PwdCodeVerifyResp>>(client) {

    override val resultDeserializer: DeserializationStrategy<PwdCodeVerifyResp>
        get() = PwdCodeVerifyResp.serializer()

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        // With a null pwdCode the request carries no code parameter at all.
        pwdCode?.let { builder.parameter("code", PwdCodeSalt(client, msisdn).hash(it)) }
    }

    override val apiUrlTail: String
        get() = "pwd_code_verify"
}
