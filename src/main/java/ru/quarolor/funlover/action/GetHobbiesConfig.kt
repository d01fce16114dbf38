/*
 * Fetches the hobbies configuration: the ApiAction base makes the call from the hobbies_config URL
 * tail and decodes the reply with HobbiesConfig's serializer.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiAction
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.HobbiesConfig

class GetHobbiesConfig(client: FunLoverClient): ApiAction<HobbiesConfig>(client) {
    override val apiUrlTail get() = "hobbies_config"
    override val resultDeserializer get() = HobbiesConfig.serializer()
}
