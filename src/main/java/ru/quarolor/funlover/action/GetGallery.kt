/*
 * Loads the Gallery from the gallery endpoint with no parameters, using the ApiAction base like
 * GetAppConfig.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.Gallery

class GetGallery(client: FunLoverClient) : ApiAction<Gallery>(client) {

	override val resultDeserializer get() = Gallery.serializer()

	override val apiUrlTail get() = "gallery"

}
