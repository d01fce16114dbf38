/*
 * Callbacks a RetrofitException delegates to before and after specific handling.
 */
package ru.quarolor.app.dating.api;

public interface RetrofitExceptionHandler {
  boolean handleBeforeSpecific(RetrofitException e);

  boolean handleAfterSpecific(RetrofitException e);
}
