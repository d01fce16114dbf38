package ru.quarolor.app.dating;

/**
 * A generated class to help work with Android Data Binding.
 *
 */
public class BR {
  /**
   * Id 0 is reserved to mean every bindable property; other ids start at 1.
   */
  public static final int _all = 0;

  public static final int exponent = 1;
}
