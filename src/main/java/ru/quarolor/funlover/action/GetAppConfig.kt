/*
 * Fetches the AppConfig for the client's platform. The platform becomes the last path segment, as
 * in app_config/<platform>.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.AppConfig

/**
 * Получение конфигурации приложения по платформе
 */
class GetAppConfig(client: FunLoverClient) : ApiAction<AppConfig>(client) {

	override val apiUrlTail get() = "app_config/${client.platform}"

	override val resultDeserializer get() = AppConfig.serializer()

}
