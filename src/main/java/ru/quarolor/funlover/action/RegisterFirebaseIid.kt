/*
 * Registers a Firebase instance ID with the server through an asynchronous call to
 * register_firebase_iid, passing it as the firebase_iid parameter.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.ApiResp

class RegisterFirebaseIid(client: FunLoverClient, private val instanceId: String): ApiActionAsync<ApiResp, RegisterFirebaseIid.Delegate>(client) {

    override val resultDeserializer: DeserializationStrategy<ApiResp>
        get() = ApiResp.serializer()

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        builder.parameter("firebase_iid", instanceId)
    }

    /**
     * A convenience entry point that supplies its own delegate, so callers need not provide one.
     */
    fun perform() = perform(Delegate())

    override val apiUrlTail: String
        get() = "register_firebase_iid"

    inner class Delegate: ApiActionAsync.Delegate<ApiResp> {

        /**
         * The response is ignored, and success needs no further handling here.
         */
        override fun onSuccess(result: ApiResp) {}
    }

}
