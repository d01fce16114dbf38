/*
 * Turns a plain callback into a delegate that ignores success, keeps the default error answer and
 * runs the callback on finish.
 */
package ru.quarolor.funlover

import ru.quarolor.funlover.entity.ApiResp

class ApiActionOnFinishDelegate<T>(
    private val onFinishHandler: () -> Unit
) : ApiActionAsync.Delegate<T> {
    override fun onSuccess(result: T) {
        //nothing
    }

    override fun onError(resp: ApiResp): Boolean {
        return super.onError(resp)
    }

    override fun onFinish() {
        onFinishHandler()
    }
}
