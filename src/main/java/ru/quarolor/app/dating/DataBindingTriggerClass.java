/*
 * Empty class with no members. Nothing in the shown code references it.
 */
package ru.quarolor.app.dating;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
