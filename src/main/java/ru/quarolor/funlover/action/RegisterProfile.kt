/*
 * Submits profile data as a JSON POST to the asynchronous profile endpoint and decodes the
 * server's reply as the user's MyProfile. The caller supplies the delegate that receives it.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.MyProfile
import ru.quarolor.funlover.entity.req.ProfileData

class RegisterProfile(client: FunLoverClient, private val profileData: ProfileData): ApiActionAsync<MyProfile, ApiActionAsync.Delegate<MyProfile>>(client) {

    override val httpMethod: HttpMethod
        get() = HttpMethod.Post

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        // The JSON content type is set before setBody so that content negotiation can pick a JSON
        // serializer for ProfileData.
        builder.contentType(ContentType.Application.Json)
        with(builder) {
            setBody(profileData)
        }
    }

    override val resultDeserializer: DeserializationStrategy<MyProfile>
        get() = MyProfile.serializer()

    override val apiUrlTail: String
        get() = "profile"

}
