/*
 * Callback run with an access token; EMPTY does nothing.
 */
package ru.quarolor.funlover

fun interface AuthorizedAction {

    fun perform(accessToken: String)

    companion object {
        val EMPTY = AuthorizedAction { }
    }

}
