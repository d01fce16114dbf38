/*
 * Supplies Dispatchers.IO, the dispatcher ApiCallScope builds its coroutine context from.
 */
package ru.quarolor.funlover.system

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
