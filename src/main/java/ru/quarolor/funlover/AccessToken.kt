/*
 * A read-only view of a session's identifiers, current token and expiry time in milliseconds.
 */
package ru.quarolor.funlover

interface AccessToken {
    fun msisdn(): String
    fun deviceId(): String
    fun validToken(): String
    fun expireMillis(): Long
}
