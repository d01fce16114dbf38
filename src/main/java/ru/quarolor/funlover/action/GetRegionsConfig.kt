package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.RegionsConfig

/**
 * Synchronous action that fetches the regions configuration as RegionsConfig.
 */
class GetRegionsConfig(client: FunLoverClient): ApiAction<RegionsConfig>(client) {
    override fun getApiUrlTail() = "regions_config"
    override fun getResultDeserializer() = RegionsConfig.serializer()
}
