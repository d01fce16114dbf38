/*
 * Exchanges the stored refresh token for a new access token with a synchronous JSON POST to
 * refresh-jwt, then parses the returned JWT with the app's parser and installs it on the client.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.RefreshJwtResp
import ru.quarolor.funlover.entity.req.RefreshJwtRequest

class RefreshJwt(client: FunLoverClient) : ApiAction<RefreshJwtResp>(client) {

    override val httpMethod: HttpMethod
        get() = HttpMethod.Post

    override val resultDeserializer: DeserializationStrategy<RefreshJwtResp>
        get() = RefreshJwtResp.serializer()

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        // The refresh token is read at request-build time, so the call uses whatever token the
        // client holds when it is made.
        val request = RefreshJwtRequest(client.data.auth.refreshToken)
        return builder.setBody(request)
    }

    override fun onSuccess(resp: RefreshJwtResp) {
        client.updateAccessToken(client.app.jwtParser().parse(resp.jwt))
    }

    override val apiUrlTail: String
        get() = "refresh-jwt"
}
