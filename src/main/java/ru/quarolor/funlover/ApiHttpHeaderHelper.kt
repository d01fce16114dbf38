/*
 * Lets the app supply extra request headers and be told when a header value changes.
 */
package ru.quarolor.funlover

interface ApiHttpHeaderHelper {
    fun onHeaderChanged(header: ApiHttpHeader, newValue: String)
    fun extraRequestHeaders(): Map<ApiHttpHeader, String>
}
