/*
 * Turns a password code check reply into one of two callbacks, so implementers handle success or
 * failure instead of the raw response.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.entity.auth.AuthTokens
import ru.quarolor.funlover.entity.auth.PwdCodeCheckResp
import ru.quarolor.funlover.entity.auth.PwdCodeInfo

abstract class PwdCodeCheckDelegate: ApiActionAsync.Delegate<PwdCodeCheckResp> {
    abstract fun onAuthFail(codeInfo: PwdCodeInfo)
    abstract fun onAuthSuccess(authTokens: AuthTokens)

    /**
     * When authorized is true, authInfo is passed on; when false, codeInfo is. Both use !!, so a
     * reply lacking the matching field throws NullPointerException.
     */
    final override fun onSuccess(result: PwdCodeCheckResp) {
        if (result.authorized) onAuthSuccess(result.authInfo!!) else onAuthFail(result.codeInfo!!)
    }

    /**
     * These forward to the interface defaults, so subclasses must implement only the two auth
     * callbacks.
     */
    override fun onError(resp: ApiResp) = super.onError(resp)
    override fun onFinish() = super.onFinish()
}
