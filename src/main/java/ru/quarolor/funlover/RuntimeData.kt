/*
 * A read-only view over the store: each getter throws on an unset field, and regions and hobbies
 * are re-sorted on every read.
 */
package ru.quarolor.funlover

class RuntimeData(private val data: MutableRuntimeData) {
  val appConfig get() = data.appConfig!!
  val regions get() = data.regionsConfig!!.regions.sorted()
  val hobbies get() = data.hobbiesConfig!!.hobbies.sorted()
  val gallery get() = data.gallery!!
  val auth get() = data.auth!!
}
