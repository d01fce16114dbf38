/*
 * Requests the saved_cards endpoint with the base's default method and request, decodes
 * SavedCards, and hands it to the plain delegate.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.SavedCards

class GetSavedCards(client: FunLoverClient)
        : ApiActionAsync<SavedCards, ApiActionAsync.Delegate<SavedCards>>(client) {
    override val apiUrlTail get() = "saved_cards"
    override val resultDeserializer get() = SavedCards.serializer()
}
