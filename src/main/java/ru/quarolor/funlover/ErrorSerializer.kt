/*
 * Maps Error to and from its numeric code. It writes the code as decimal text and reads it back as
 * an int, matching it against every enum entry.
 */
package ru.quarolor.funlover

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ErrorSerializer: KSerializer<Error> {
  override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("errorCode", PrimitiveKind.INT)

  override fun serialize(encoder: Encoder, value: Error) {
    // The value written is the code's text, so PROFILE_NOT_FOUND becomes "110".
    encoder.encodeString(value.code.toString())
  }

  override fun deserialize(decoder: Decoder): Error {
    val value = decoder.decodeInt()
    // This is a linear search over all entries: 114 yields OPERATION_THROTTLED and 0 yields OK.
    for (err in Error.values()) {
      if (err.code == value) {
        return err
      }
    }
    // An unlisted code such as 7 fails the whole decode with this message.
    throw Exception("Invalid error code '$value' in FunLover API response")
  }

}
