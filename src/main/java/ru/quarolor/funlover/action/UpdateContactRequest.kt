/*
 * Serializable request body for a contact update, mapping each property to its snake_case JSON
 * key; the parameter may be null.
 */
package ru.quarolor.funlover.action

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateContactRequest(
    @SerialName("user_id")
    val contactId: Int,
    @SerialName("update_contact_operation")
    val updateContactOperation: String,
    @SerialName("update_contact_param")
    val updateContactParam: String?
)
