/*
 * Sends the held ProfileData as a JSON POST to the "profile" endpoint and decodes the reply with
 * MyProfile's serializer. It supplies ApiActionAsync with the method, URL tail, body builder and
 * result deserializer it needs.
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

internal class UpdateProfile(
    client: FunLoverClient,
    private val profileData: ProfileData
) : ApiActionAsync<MyProfile, ApiActionAsync.Delegate<MyProfile>>(client) {
    override val httpMethod get() = HttpMethod.Post
    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        // The JSON content type declares how the ProfileData body set on the next line is encoded.
        builder.contentType(ContentType.Application.Json)
        builder.setBody(profileData)
    }

    /**
     * The serializer is rebuilt on each read, so the getter holds no state of its own.
     */
    override val resultDeserializer: DeserializationStrategy<MyProfile> get() = MyProfile.serializer()
    override val apiUrlTail get() = "profile"
}
