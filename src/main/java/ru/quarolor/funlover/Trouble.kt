package ru.quarolor.funlover

/**
 * Типы ошибок приложения
 */
enum class Trouble {
  /**
   * Аварийное завершение работы приложения
   */
  CRASH,

  /**
   * Ошибка API не обработана
   */
  API_UNHANDLED,

  /**
   * API_FAIL_* values tag failures by the processing stage named in each.
   */
  API_FAIL_ON_NEXT,

  API_FAIL_ON_COMPLETE,

  API_FAIL_CAUSE,

  API_FAIL_RESULT,

  API_FAIL_ON_FINISH,

  /**
   * Exception not caught inside an async scope.
   */
  ASYNC_SCOPE_UNCAUGHT,

  /**
   * Локальная ошибка работы приложения
   */
  APP_ERROR,
}
