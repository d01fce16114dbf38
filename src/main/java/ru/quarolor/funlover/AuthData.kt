/*
 * Immutable, serializable snapshot of authentication state: a refresh token, an optional parsed
 * access token and password-code fields. The msisdn, deviceId and validJwt properties are read
 * from the access token, so they become null once it is removed. The with* methods return changed
 * copies instead of mutating. fromConfig rebuilds state from stored config and falls back to an
 * unauthorized instance when tokens are blank, parsing throws or the salt check fails.
 */
package ru.quarolor.funlover

import kotlinx.serialization.Serializable
import ru.quarolor.funlover.util.ConfKey
import ru.quarolor.funlover.util.PwdCodeSalt

@Serializable
class AuthData(val refreshToken: String, val accessToken: AccessToken?,
               val pwdCodeSet: Boolean, val pwdCodeReset: String?) {

    val msisdn: String?
        get() = accessToken?.msisdn()

    val deviceId: String?
        get() = accessToken?.deviceId()

    val validJwt: String?
        get() = accessToken?.validToken()


    fun isAuthorized(): Boolean {
        // Both parts are needed, so a copy from withoutAccessToken is unauthorized even though it
        // still holds a refresh token.
        return refreshToken.isNotBlank() && !msisdn.isNullOrBlank()
    }

    internal fun withAccessToken(newAccessToken: AccessToken): AuthData {
        return AuthData(refreshToken, newAccessToken, pwdCodeSet, pwdCodeReset)
    }

    fun withoutAccessToken(): AuthData {
        return AuthData(refreshToken, null, pwdCodeSet, pwdCodeReset)
    }

    internal fun withPasswordSet(newPasswordSet: Boolean): AuthData {
        return AuthData(refreshToken, accessToken, newPasswordSet, pwdCodeReset)
    }

    internal fun withPasswordReset(newPwdCodeReset: String): AuthData {
        return AuthData(refreshToken, accessToken, pwdCodeSet, newPwdCodeReset)
    }


    companion object {
        internal fun unauthorized(pwdCodeReset: String?): AuthData {
            // The empty refresh token makes isAuthorized false; the given reset value is kept.
            return AuthData("", null, false, pwdCodeReset)
        }

        internal fun fromConfig(app: FunLoverApp): AuthData {
            val refreshToken = app.confProperty(ConfKey.REFRESH_TOKEN).load()
            val jwt = app.confProperty(ConfKey.JWT).load()
            // Kotlin's toBoolean is true only for "true" in any letter case, so a missing or empty
            // value gives false.
            val pwdCodeSet = app.confProperty(ConfKey.PWD_CODE_SET).load().toBoolean()
            val pwdCodeReset = app.confProperty(ConfKey.PWD_CODE_RESET).load()
            if (refreshToken.isNotBlank() && jwt.isNotBlank()) {
                try {
                    val accessToken = app.jwtParser().parse(jwt)
                    val authData = AuthData(refreshToken, accessToken, pwdCodeSet, pwdCodeReset)
                    // The !! cannot fail here because the && evaluates isAuthorized first, and
                    // that already requires a non-blank msisdn.
                    if (authData.isAuthorized() && PwdCodeSalt(app, authData.msisdn!!).isNotEmpty) {
                        return authData
                    }
                } catch (e: Exception) {
                    // Parse and salt errors are logged, and the code falls through to the
                    // unauthorized result instead of throwing.
                    app.createLogger().error("Unable to parse saved JWT", e)
                }
            }
            return unauthorized(pwdCodeReset)
        }
    }

}
