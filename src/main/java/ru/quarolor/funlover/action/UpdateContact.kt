/*
 * Applies an operation to one contact with an asynchronous JSON POST to update_contact. The inner
 * Delegate hands the updated Contact that the server returns to the caller's onSuccessHandler.
 */
package ru.quarolor.funlover.action

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlinx.serialization.DeserializationStrategy

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.FunLoverClient
import ru.quarolor.funlover.entity.Contact

class UpdateContact(
    client: FunLoverClient,
    private val contactId: Int,
    private val updateContactOperation: UpdateContactOperation,
    private val updateContactParam: String?,
    private val onSuccessHandler: (Contact) -> Unit
) : ApiActionAsync<Contact, UpdateContact.Delegate>(client) {

    /**
     * The request carries the operation's enum name, so renaming a constant changes the value sent
     * to the server. MUTE is the only operation defined.
     */
    enum class UpdateContactOperation {
        MUTE
    }

    override val httpMethod: HttpMethod
        get() = HttpMethod.Post

    override val resultDeserializer: DeserializationStrategy<Contact>
        get() = Contact.serializer()

    override fun buildHttpRequest(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        val request = UpdateContactRequest(contactId, updateContactOperation.name, updateContactParam)
        builder.setBody(request)
    }

    /**
     * Uses the built-in Delegate, so results always reach onSuccessHandler.
     */
    fun perform() = perform(Delegate())

    override val apiUrlTail: String
        get() = "update_contact"

    inner class Delegate : ApiActionAsync.Delegate<Contact> {

        override fun onSuccess(result: Contact) {
            onSuccessHandler(result)
        }
    }

}
