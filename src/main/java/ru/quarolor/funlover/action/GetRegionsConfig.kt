/*
 * Fetches the regions configuration: the ApiAction base calls the regions_config tail and decodes
 * the reply with RegionsConfig's serializer.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.RegionsConfig

class GetRegionsConfig(client: FunLoverClient): ApiAction<RegionsConfig>(client) {
    override val apiUrlTail get() = "regions_config"
    override val resultDeserializer get() = RegionsConfig.serializer()
}
