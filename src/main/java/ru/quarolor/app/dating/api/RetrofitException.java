/*
 * Wraps a failed API call as a runtime exception of one of three kinds, holding the handler that
 * later decides how the failure is handled. An HTTP error carries the URL, response, Retrofit
 * instance and parsed ApiError, with a message of the status code and reason text. Network and
 * unexpected errors carry only the original exception as cause and its message. Static helpers
 * accept any Throwable and fall back to false or null when it is not a RetrofitException.
 */
package ru.quarolor.app.dating.api;

import retrofit2.Response;
import retrofit2.Retrofit;

import ru.quarolor.app.dating.tasks.Utils;

public class RetrofitException extends RuntimeException {
  public static RetrofitException httpError(
      RetrofitExceptionHandler handler,
      String url,
      Response response,
      Retrofit retrofit,
      ApiError error) {
    String message = response.code() + " " + response.message();
    return new RetrofitException(
        message, handler, url, response, Kind.HTTP, null, retrofit, error);
  }

  public static RetrofitException networkError(RetrofitExceptionHandler handler, Exception ex) {
    return new RetrofitException(
        ex.getMessage(), handler, null, null, Kind.NETWORK, ex, null, null);
  }

  public static RetrofitException unexpectedError(RetrofitExceptionHandler handler, Throwable ex) {
    return new RetrofitException(
        ex.getMessage(), handler, null, null, Kind.UNEXPECTED, ex, null, null);
  }

  private final RetrofitExceptionHandler handler;
  private final String url;
  private final Response response;
  private final Kind kind;
  private final Retrofit retrofit;
  private final ApiError apiError;

  private RetrofitException(
      String message,
      RetrofitExceptionHandler handler,
      String url,
      Response response,
      Kind kind,
      Throwable exception,
      Retrofit retrofit,
      ApiError error) {
    super(message, exception);
    this.handler = handler;
    this.url = url;
    this.response = response;
    this.kind = kind;
    this.retrofit = retrofit;
    this.apiError = error;
  }

  public String getUrl() {
    return url;
  }

  public Response getResponse() {
    return response;
  }

  public Kind getKind() {
    return kind;
  }

  public Retrofit getRetrofit() {
    return retrofit;
  }

  public ApiError getApiError() {
    return apiError;
  }

  /**
   * Prefers the server's ApiError text, then the cause's text, then this throwable's own text.
   */
  public static String getErrorMessage(Throwable th) {
    ApiError apiError = getApiError(th);
    if (apiError != null) {
      return apiError.toString();
    } else if (th.getCause() != null) {
      return th.getCause().toString();
    }
    return th.toString();
  }

  /**
   * Returns the first path segment after the Retrofit base URL: with base B and url B + "users/15"
   * the result is "users". Gives null for network and unexpected errors, which have no Retrofit or
   * URL, and for URLs outside the base.
   */
  public String getUrlActionPart() {
    String url = null;
    if (getRetrofit() != null && getRetrofit().baseUrl() != null) {
      url = getRetrofit().baseUrl().toString();
    }
    if (Utils.isEmptyString(url) || Utils.isEmptyString(this.url) || !this.url.startsWith(url)) {
      return null;
    }
    String result = this.url.substring(url.length());
    int idx = result.indexOf('/');
    return idx >= 0 ? result.substring(0, idx) : result;
  }

  private boolean handleBefore() {
    return handler.handleBeforeSpecific(this);
  }

  public boolean handleAfter() {
    return handler.handleAfterSpecific(this);
  }

  /**
   * Returns false without consulting any handler when th is not a RetrofitException.
   */
  public static boolean handleBefore(Throwable th) {
    return th instanceof RetrofitException && ((RetrofitException) th).handleBefore();
  }

  public static boolean handleAfter(Throwable th) {
    return th instanceof RetrofitException && ((RetrofitException) th).handleAfter();
  }

  public static ApiError getApiError(Throwable th) {
    return th instanceof RetrofitException ? ((RetrofitException) th).apiError : null;
  }

  public enum Kind {
    NETWORK,
    HTTP,
    UNEXPECTED
  }
}
