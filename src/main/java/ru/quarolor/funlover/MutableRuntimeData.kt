/*
 * A writable store of the client's runtime state. The configs and auth stay null until setAll
 * fills all five at once; the update methods then change parts of the auth data. RuntimeData gives
 * a non-null, read-only view over it.
 */
package ru.quarolor.funlover

import ru.quarolor.funlover.entity.AppConfig
import ru.quarolor.funlover.entity.Gallery
import ru.quarolor.funlover.entity.HobbiesConfig
import ru.quarolor.funlover.entity.RegionsConfig

interface MutableRuntimeData {
  fun setAuthData(auth: AuthData)
  fun clearAccessToken()
  fun updateAccessToken(accessToken: AccessToken)
  fun updatePasswordReset(msisdn: String)
  fun updatePasswordSet(passwordSet: Boolean)

  fun updateResponseHeader(header: ApiHttpHeader, newValue: String): String
  fun setAll(appConfig: AppConfig, regionsConfig: RegionsConfig, hobbiesConfig: HobbiesConfig,
             gallery: Gallery, authData: AuthData)
  fun toJson(): String

  val appConfig: AppConfig?
  val regionsConfig: RegionsConfig?
  val hobbiesConfig: HobbiesConfig?
  val gallery: Gallery?
  val auth: AuthData?
}
