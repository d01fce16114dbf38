/*
 * Formats a phone-number digit string for display and returns input of unexpected lengths
 * unchanged.
 */
package ru.quarolor.funlover.util

class Msisdn(val plain: String) {
  val pretty
    get() = when (plain.length) {
      11 -> prettyFormat("+$plain")
      // For example, "9123456789" becomes "+79123456789" and is printed as "+7 (912) 345-6789".
      10 -> prettyFormat("+7$plain")
      else -> plain
    }

  private fun prettyFormat(s: String) = buildString {
    append(s.substring(0..1))
    append(" (")
    append(s.substring(2..4))
    append(") ")
    append(s.substring(5..7))
    append("-")
    append(s.substring(8))
  }

}
