package ru.quarolor.funlover

import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.util.ConfKey
import ru.quarolor.funlover.util.ConfProperty

/**
 * Host-side hooks the client calls for configuration, token changes, error handling and logging.
 */
interface FunLoverApp {
  val httpHeaderHelper: ApiHttpHeaderHelper
  val apiUrl: String
  val versionCode: Int

  fun deviceId(): String
  fun jwtParser(): JwtParser

  /**
   * Срабатывает при изменении access token
   */
  fun onJwtChanged()

  /**
   * The suffix, when given, selects a variant of the property named by confKey.
   */
  fun confProperty(confKey: ConfKey, suffix: String? = null): ConfProperty

  /**
   * Предварительная обработка ошибки API.
   *
   * @param apiResp Ответ API, содержащий в себе ошибку.
   *
   * @return true если ошибка обработана, false --- в противном случае.
   */
  fun preHandleApiError(apiResp: ApiResp): Boolean

  /**
   * Обработка ошибки API, не обработанной ранее.
   *
   * @param apiResp Ответ API, содержащий в себе ошибку.
   *
   * @return true если ошибка обработана, false --- в противном случае.
   */
  fun postHandleApiError(apiResp: ApiResp): Boolean

  /**
   * Сообщает об ошибке приложения
   */
  fun sendTroubleEvent(troubleType: Trouble, throwable: Throwable): Boolean

  /**
   * Что-нибудь пошло не так
   */
  fun somethingWrong()

  fun createLogger(): Logger
}
