/*
 * Calls the logout endpoint and decodes a generic ApiResp, reporting through a delegate that wraps
 * a handler supplied at construction.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.ApiActionOnFinishDelegate
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp

class Logout(client: FunLoverClient, private val onFinishHandler: () -> Unit)
        : ApiActionAsync<ApiResp, ApiActionOnFinishDelegate<ApiResp>>(client) {

    override val apiUrlTail get() = "logout"
    override val resultDeserializer get() = ApiResp.serializer()

    /**
     * Wraps the stored handler in an ApiActionOnFinishDelegate, so callers start the logout
     * without building a delegate themselves.
     */
    fun perform() {
        perform(ApiActionOnFinishDelegate(onFinishHandler))
    }
}
