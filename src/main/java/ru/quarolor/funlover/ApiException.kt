/*
 * Carries a backend error response with the request details. Its message joins the code, reason
 * and message.
 */
package ru.quarolor.funlover

import ru.quarolor.funlover.entity.ApiResp

class ApiException(
    val apiResp: ApiResp,
    val httpMethod: String,
    val apiUrlTail: String,
    val actionUrl: String,
    val httpResponseCode: Int
) : Exception("${apiResp.error.code}, ${apiResp.errorReason}, ${apiResp.errorMessage}")
