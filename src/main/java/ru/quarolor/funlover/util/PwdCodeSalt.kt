/*
 * Keeps a salt per msisdn in configuration and hashes codes with it. Each read calls
 * app.confProperty again with PWD_CODE_SALT and the msisdn, so no value is held in this object.
 */
package ru.quarolor.funlover.util

import ru.quarolor.funlover.FunLoverApp
import ru.quarolor.funlover.FunLoverClient

class PwdCodeSalt(private val app: FunLoverApp, private val msisdn: String) {

  constructor(client: FunLoverClient, msisdn: String) : this(client.app, msisdn)

  private val confProperty
    get() = app.confProperty(ConfKey.PWD_CODE_SALT, msisdn)

  val salt
    get() = confProperty.load()

  internal fun update(newSalt: String) {
    confProperty.save(newSalt)
  }

  /**
   * Storing an empty string makes isEmpty true and makes hash throw.
   */
  fun clear() = update("")

  internal val isEmpty
    get() = salt.isBlank()

  internal val isNotEmpty
    get() = salt.isNotBlank()

  internal fun hash(code: String): String {
    if (salt.isBlank()) throw Exception("Salt not found!")
    // The result is the decimal text of String.hashCode over the salt followed by the code, a
    // signed 32-bit value.
    return (salt + code).hashCode().toString()
  }

}
