/*
 * Remembers the last Firebase instance id and sends RegisterFirebaseIid only when a different,
 * non-null id arrives.
 */
package ru.quarolor.funlover

import ru.quarolor.funlover.action.RegisterFirebaseIid

class FirebaseIid {
  private var _instanceId: String? = null
  val instanceId get() = _instanceId

  fun registerInstance(client: FunLoverClient, newInstanceId: String?) {
    if (newInstanceId != null && newInstanceId != _instanceId) {
      _instanceId = newInstanceId
      RegisterFirebaseIid(client, newInstanceId).perform()
    }
  }
}
