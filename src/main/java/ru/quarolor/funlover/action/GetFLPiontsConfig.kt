/*
 * Fetches the FLPointsConfig from the flpoints_config endpoint with no request parameters, using
 * the delegate-based ApiActionAsync base.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.FLPointsConfig

class GetFLPiontsConfig(
	client: FunLoverClient
) : ApiActionAsync<FLPointsConfig, ApiActionAsync.Delegate<FLPointsConfig>>(client) {

	override val resultDeserializer get() = FLPointsConfig.serializer()

	override val apiUrlTail get() = "flpoints_config"

}
