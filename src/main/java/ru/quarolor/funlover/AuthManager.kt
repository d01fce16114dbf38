/*
 * Coalesces concurrent JWT refreshes. The first caller of refreshToken runs RefreshJwt, and later
 * callers only add their actions to a mutex-guarded queue. Afterwards the queue is drained and
 * each queued action, including the first, runs with the new JWT. If no valid JWT results, the
 * queued actions are dropped. ApiException failures go to client.handleApiError.
 */
package ru.quarolor.funlover

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.quarolor.funlover.action.RefreshJwt
import ru.quarolor.funlover.entity.ApiResp

class AuthManager (private val client: FunLoverClient) {

    /**
     * A non-empty list means a refresh is in progress.
     */
    private val waitingActions = mutableListOf<AuthorizedAction>()
    private val mutex = Mutex()

    suspend fun refreshToken(action: AuthorizedAction) {
        // Only the first waiting caller performs the refresh; the rest are queued
        val shouldPerformJwtRefresh = addWaitingAction(action)
        if (shouldPerformJwtRefresh) {
            try {
                val refreshJwtAction = RefreshJwt(client)
                refreshJwtAction.perform()
                if (client.data.auth.validJwt == null) {
                    // A refresh that ends without a usable JWT is reported as a SYSTEM_ERROR.
                    refreshJwtAction.throwError(ApiResp(Error.SYSTEM_ERROR, "JWT is invalid after refresh"), null)
                }
            } catch (ex: ApiException) {
                client.handleApiError(ex) { false }
            }
            // The queue is also cleared after a caught ApiException, so the next caller starts a
            // fresh refresh.
            val actions = getAndClearWaitingActions()
            val freshJwt = client.data.auth.validJwt
            if (freshJwt != null) {
                actions.forEach { it.perform(freshJwt) }
            }
        }

    }

    private suspend fun addWaitingAction(action: AuthorizedAction): Boolean = mutex.withLock {
        if (waitingActions.isEmpty()) {
            waitingActions.add(action)
            true
        } else {
            // EMPTY only serves to start a refresh, so it adds nothing once one is already
            // running.
            if (action !== AuthorizedAction.EMPTY) {
                waitingActions.add(action)
            }
            false
        }
    }

    private suspend fun getAndClearWaitingActions(): List<AuthorizedAction> = mutex.withLock {
        val copy = waitingActions.toList()
        waitingActions.clear()
        copy
    }
}
