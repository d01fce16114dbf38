/*
 * A logging contract; withPrefix returns the same logger unwrapped when the prefix is empty.
 */
package ru.quarolor.funlover

interface Logger {
  fun info(message: String)
  fun error(errMessage: String)
  fun error(errMessage: String, exception: Throwable)
}

fun Logger.withPrefix(prefix: String): Logger {
  return if (prefix.isEmpty()) this else LoggerWithPrefix(this, prefix)
}
