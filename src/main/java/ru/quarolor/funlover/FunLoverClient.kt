package ru.quarolor.funlover

/**
 * Fixes the runtime data implementation to the Android one for this platform.
 */
fun mutableData(): MutableRuntimeData = AndroidMutableRuntimeData()

/**
 * Platform identifier string reported by the client.
 */
fun currentPlatform(): String = "android"
