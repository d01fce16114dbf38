package ru.quarolor.funlover.entity

/**
 * An item a profile spinner shows by name.
 */
interface SimpleEntity {
    /**
     * The text the spinner shows for this item.
     */
    fun name(): String
}
