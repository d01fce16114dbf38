/*
 * Sets or changes the password code for a phone number through the asynchronous pwd_code_set
 * endpoint. Both the current and new codes are hashed with a PwdCodeSalt built for that msisdn,
 * and the code is marked as set once the server succeeds.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.util.PwdCodeSalt

class PwdCodeSet(client: FunLoverClient,
                 private val msisdn: String,
                 private val pwdCode: String?,
                 private val newCode: String
): ApiActionAsync<ApiResp, ApiActionAsync.Delegate<ApiResp>>(client) {

    override val resultDeserializer: DeserializationStrategy<ApiResp>
        get() = ApiResp.serializer()

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        val salt = PwdCodeSalt(client, msisdn)
        // A null pwdCode omits the code parameter entirely, so only new_code is sent.
        pwdCode?.let { builder.parameter("code", salt.hash(it)) }
        builder.parameter("new_code", salt.hash(newCode))
    }

    override fun onSuccess(resp: ApiResp) {
        client.updatePasswordSet()
    }

    override val apiUrlTail: String
        get() = "pwd_code_set"
}
