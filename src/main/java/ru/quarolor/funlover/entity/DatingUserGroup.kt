/*
 * User groups keyed by a numeric id, each fixing which of the app, site and SMS services it
 * allows; only FUNLOVER_TELE2 allows all three.
 */
package ru.quarolor.funlover.entity

enum class DatingUserGroup(private val id: Int) {

    FUNLOVER_TELE2(1) {
        override fun appServiceAllowed() = true
        override fun siteServiceAllowed() = true
        override fun smsServiceAllowed() = true
    },
    FUNLOVER_OTHER_RF(2) {
        override fun appServiceAllowed() = true
        override fun siteServiceAllowed() = false
        override fun smsServiceAllowed() = false
    };

    fun id() = id
    abstract fun appServiceAllowed(): Boolean
    abstract fun siteServiceAllowed(): Boolean
    abstract fun smsServiceAllowed(): Boolean

    companion object {
        /**
         * Linear lookup by id; an id with no match throws IllegalArgumentException instead of
         * returning null.
         */
        fun byId(id: Int) = values().find { it.id() == id }
            ?: throw IllegalArgumentException("Incorrect DatingUserGroup int value: $id")
    }
}
