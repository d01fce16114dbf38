package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.Region

/**
 * Asynchronous lookup of the Region for a msisdn, decoded with Region.serializer().
 */
class GetRegionByMsisdn(client: FunLoverClient)
        : ApiActionAsync<Region, ApiActionAsync.Delegate<Region>>(client) {
    override fun getApiUrlTail() = "region_by_msisdn"
    override fun getResultDeserializer() = Region.serializer()
}
