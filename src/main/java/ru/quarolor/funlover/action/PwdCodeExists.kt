/*
 * Queries the pwd_code_verify endpoint synchronously and, when the server reports a positive
 * verifyResult, marks the client's password code as set.
 */
package ru.quarolor.funlover.action

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.auth.PwdCodeVerifyResp

class PwdCodeExists(client: FunLoverClient): ApiAction<PwdCodeVerifyResp>(client) {

    override val resultDeserializer: DeserializationStrategy<PwdCodeVerifyResp>
        get() = PwdCodeVerifyResp.serializer()

    override fun onSuccess(resp: PwdCodeVerifyResp) {
        // A false result leaves client state untouched.
        if (resp.verifyResult) {
            client.updatePasswordSet()
        }
    }

    override val apiUrlTail: String
        get() = "pwd_code_verify"
}
