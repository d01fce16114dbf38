/*
 * Asks the region_by_msisdn endpoint for a Region, using the base's default HTTP method and
 * request, and reports it through the plain delegate.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.Region

class GetRegionByMsisdn(client: FunLoverClient)
        : ApiActionAsync<Region, ApiActionAsync.Delegate<Region>>(client) {
    override val apiUrlTail get() = "region_by_msisdn"
    override val resultDeserializer get() = Region.serializer()
}
