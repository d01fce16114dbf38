/*
 * Lists the API result codes, each holding the integer the server sends, with OK as 0.
 * Serialization goes through ErrorSerializer, so any code missing from this list makes decoding a
 * response fail.
 */
package ru.quarolor.funlover

import kotlinx.serialization.Serializable

@Serializable(with = ErrorSerializer::class)
enum class Error(val code: Int) {
  OK(0),

  MSISDN_NOT_ALLOWED(5),
  SMS_CODE_NOT_SENT(8),
  REFRESH_TOKEN_EXPIRED(11),
  AUTH_SUSPICIOUS(12),

  JWT_EXPIRED(100),
  REFRESH_TOKEN_DENIED(101),

  PROFILE_NOT_FOUND(110),
  NOT_A_CONTACT(111),
  PROFILE_BLOCKED(112),
  CONTACT_BLOCKED_OR_DELETED(113),
  OPERATION_THROTTLED(114),
  OPERATION_FAILED(115),

  BILLING_AOC_STARTED(120),
  NO_FL_POINTS(121),
  CARD_PAYMENT_FAILED(122),

  INVALID_AUTH_TYPE(400),
  UNKNOWN_ACTION(401),
  INVALID_CONTENT_TYPE(402),
  ERROR_READ_REQUEST(403),
  INVALID_PARAMETER_VALUE(404),
  BAD_FORM_TEXT(405),
  UNSUPPORTED_APP_VERSION(408),

  SYSTEM_ERROR(500),
  SERVER_UNAVAILABLE(999)
  ;
}
