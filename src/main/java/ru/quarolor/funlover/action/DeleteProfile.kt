/*
 * Requests profile deletion by sending an HTTP DELETE to the profile endpoint with no parameters
 * or body. The reply is parsed as ApiResp.
 */
package ru.quarolor.funlover.action

import io.ktor.http.HttpMethod
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp

/**
 * Удаление профиля
 */
class DeleteProfile(client: FunLoverClient) : ApiActionAsync<ApiResp, ApiActionAsync.Delegate<ApiResp>>(client) {

	override val httpMethod get() = HttpMethod.Delete

	override val resultDeserializer get() = ApiResp.serializer()

	override val apiUrlTail get() = "profile"

}
