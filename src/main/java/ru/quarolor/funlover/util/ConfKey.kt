/*
 * Builds configuration key names from fixed base strings, optionally extended with a suffix after
 * an underscore.
 */
package ru.quarolor.funlover.util

enum class ConfKey(private val keyString: String) {
  JWT("jwt_string"),
  REFRESH_TOKEN("refresh_token"),
  PWD_CODE_SALT("PWD_CODE_SALT"),
  PWD_CODE_SET("PWD_CODE_SET"),
  PWD_CODE_RESET("PWD_CODE_RESET"),
  NOTIFICATIONS_ENABLED("NOTIFICATIONS_ENABLED");

  /**
   * A null or blank suffix yields the bare key, so JWT with "x" gives "jwt_string_x" but with ""
   * gives "jwt_string".
   */
  fun nameWithSuffix(suffix: String? = null) = keyString + if (suffix.isNullOrBlank()) "" else "_$suffix"
}
