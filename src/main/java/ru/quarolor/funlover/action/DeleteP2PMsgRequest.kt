/*
 * JSON body for DeleteP2PMessages that maps the contact id to user_id and the message ids to
 * msg_ids.
 */
package ru.quarolor.funlover.action

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteP2PMsgRequest(
	@SerialName("user_id") val contactId: Int,
	@SerialName("msg_ids") val messageIds: List<Long>
)
