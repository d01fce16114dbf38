/*
 * Requests the profile endpoint with an explicit GET and decodes the reply as MyProfile, which is
 * reported through the standard ApiActionAsync delegate.
 */
package ru.quarolor.funlover.action

import io.ktor.http.HttpMethod
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.MyProfile

class GetProfile(client: FunLoverClient): ApiActionAsync<MyProfile, ApiActionAsync.Delegate<MyProfile>>(client) {
    /**
     * Set here explicitly; most other actions in this package keep the base class's method.
     */
    override val httpMethod get() = HttpMethod.Get
    override val apiUrlTail get() = "profile"
    override val resultDeserializer get() = MyProfile.serializer()
}
