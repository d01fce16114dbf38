/*
 * A single stored string setting: load reads it and save writes it.
 */
package ru.quarolor.funlover.util

interface ConfProperty {
  fun load(): String
  fun save(value: String?)
}
