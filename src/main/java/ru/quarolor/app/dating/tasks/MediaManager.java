/*
 * Declares an empty public class with no fields or methods.
 */
package ru.quarolor.app.dating.tasks;

public class MediaManager {
}
