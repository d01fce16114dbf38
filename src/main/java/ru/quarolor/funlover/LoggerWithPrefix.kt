/*
 * Wraps a Logger and prepends a fixed prefix, with no separator added, to every message before
 * delegating; exceptions pass through unchanged.
 */
package ru.quarolor.funlover

class LoggerWithPrefix(
  private val logger: Logger,
  private val prefix: String
): Logger {
  override fun info(message: String) {
    logger.info(addPrefix(message))
  }

  override fun error(errMessage: String) {
    logger.error(addPrefix(errMessage))
  }

  override fun error(errMessage: String, exception: Throwable) {
    logger.error(addPrefix(errMessage), exception)
  }

  private fun addPrefix(s: String) = prefix + s
}
