/*
 * A single-method callback that logout runs after it finishes.
 */
package ru.quarolor.funlover

interface KRunnable {
  fun run()
}
