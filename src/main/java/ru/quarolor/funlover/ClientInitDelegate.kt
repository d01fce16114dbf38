/*
 * Callbacks: onError takes an ApiResp and returns a Boolean; onSuccess; onFinish.
 */
package ru.quarolor.funlover

import ru.quarolor.funlover.entity.ApiResp

interface ClientInitDelegate {

    fun onError(apiResp: ApiResp): Boolean

    fun onSuccess()

    fun onFinish()

}
