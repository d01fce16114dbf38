/*
 * Callbacks an app implements to learn whether an SMS code check authorized, rejected the code, or
 * failed.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.entity.auth.AuthTokens
import ru.quarolor.funlover.entity.auth.SmsCodeInfo

interface SmsCodeCheckDelegate {

    fun onAuthSuccess(authTokens: AuthTokens)
    fun onAuthFail(codeInfo: SmsCodeInfo)
    fun onError(apiResp: ApiResp): Boolean

}
