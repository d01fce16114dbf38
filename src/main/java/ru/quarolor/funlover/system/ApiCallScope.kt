/*
 * Provides one shared coroutine scope on the IO dispatcher. The scope's exception handler writes
 * into the same channel it hands out subscriptions for, so uncaught failures reach subscribers.
 */
package ru.quarolor.funlover.system

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

internal class ApiCallScope : CoroutineScope {
    companion object {
        val instance = ApiCallScope()
    }

    private val _errors = ConflatedBroadcastChannel<Throwable>()

    private val exceptionHandler = ApiCallExceptionHandler(_errors)

    /**
     * SupervisorJob stops one failed child from cancelling its siblings, and the handler receives
     * exceptions that launch-started children leave uncaught.
     */
    override val coroutineContext: CoroutineContext = dispatcher() + SupervisorJob() + exceptionHandler

    fun openSubscriptionForErrors(): ReceiveChannel<Throwable> {
        return _errors.openSubscription()
    }
}
