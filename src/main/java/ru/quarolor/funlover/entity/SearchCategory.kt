/*
 * Maps the integer category code to its constant; byCode throws IllegalArgumentException for any
 * code without one, such as 0.
 */
package ru.quarolor.funlover.entity

/**
 * The profile's category_id: 1 intim, 2 love, 3 friendship.
 */
enum class SearchCategory(private val code: Int) {
    INTIM(1),
    LOVE(2),
    FRIENDSHIP(3);

    companion object {
        fun byCode(code: Int) = values().find { it.code == code }
            ?: throw IllegalArgumentException("Incorrect SearchCategory int value: $code")
    }
}
