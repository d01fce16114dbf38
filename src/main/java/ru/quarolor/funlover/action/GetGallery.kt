package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.Gallery

/**
 * Synchronous request that reads the gallery without sending parameters.
 */
class GetGallery(client: FunLoverClient) : ApiAction<Gallery>(client) {

	override fun getResultDeserializer() = Gallery.serializer()

	override fun getApiUrlTail() = "gallery"

}
