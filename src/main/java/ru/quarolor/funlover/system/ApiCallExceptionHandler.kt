/*
 * Routes uncaught coroutine exceptions into the broadcast channel that ApiCallScope shares, where
 * subscribers receive them.
 */
package ru.quarolor.funlover.system

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

internal class ApiCallExceptionHandler(
    private val _errors: ConflatedBroadcastChannel<Throwable>
) : CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // trySend never suspends; a conflated channel keeps only the latest error, replacing older
        // ones.
        _errors.trySend(exception)
    }
}
