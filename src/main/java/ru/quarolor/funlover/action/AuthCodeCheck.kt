/*
 * Adds the shared request parameters for code-check actions: each subclass sends the phone number,
 * the entered code and this device's id, and supplies its own result type and endpoint.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient

/**
 * Базовый класс для запросов на проверку кода
 */
abstract class AuthCodeCheck<T, D: ApiActionAsync.Delegate<T>>(
	client: FunLoverClient,
	val msisdn: String,
	val code: String
) : ApiActionAsync<T, D>(client) {

	override fun buildHttpRequest(builder: HttpRequestBuilder) {
		with(builder) {
			parameter("phone_number", msisdn)
			parameter("code", code)
			parameter("device", client.app.deviceId())
		}
	}

}
