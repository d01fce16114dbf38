/*
 * Selects the ktor CIO engine factory as the HTTP client engine.
 */
package ru.quarolor.funlover.system

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.cio.CIO

internal fun httpEngine(): HttpClientEngineFactory<HttpClientEngineConfig> =
    CIO
