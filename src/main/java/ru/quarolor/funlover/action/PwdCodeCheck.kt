/*
 * Checks a password code for an msisdn. The code is hashed with PwdCodeSalt before it reaches the
 * AuthCodeCheck base, and an authorized reply with tokens sets the client's auth data.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.AuthData
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.auth.PwdCodeCheckResp
import ru.quarolor.funlover.util.PwdCodeSalt

class PwdCodeCheck(client: FunLoverClient, msisdn: String, code: String)
        : AuthCodeCheck<PwdCodeCheckResp, PwdCodeCheckDelegate>(
        client,
        msisdn,
        PwdCodeSalt(client, msisdn).hash(code)
) {
    override val apiUrlTail get() = "pwd_code_check"
    override val resultDeserializer get() = PwdCodeCheckResp.serializer()
    override fun onSuccess(resp: PwdCodeCheckResp) {
        // Auth data is stored only when authorized is true and authInfo is non-null; otherwise the
        // client is left as it was. The jwt is parsed with the app's parser.
        if (resp.authorized) resp.authInfo?.let { authInfo ->
            client.setAuthData(AuthData(
                    authInfo.refreshToken, client.app.jwtParser().parse(authInfo.jwt), true, null
            ))
        }
    }
}
