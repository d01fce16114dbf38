/*
 * Wraps a format string and builds a Spannable in which only the text substituted for one
 * placeholder carries the given spans. The bold and text-appearance helpers each build one span
 * and delegate to the vararg format.
 */
package ru.quarolor.app.dating.tasks.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

open class SpanFormattedString(val context: Context, val source: String) {

    constructor(context: Context, @StringRes resId: Int) : this(context, context.getString(resId))

    @Suppress("unused")
    fun formatBold(argPattern: String, argValue: Any): Spannable {
        return format(argPattern, argValue, StyleSpan(Typeface.BOLD))
    }

    @Suppress("unused")
    fun format(argPattern: String, argValue: Any, @StyleRes textAppearanceResId: Int): Spannable {
        return format(argPattern, argValue, TextAppearanceSpan(context, textAppearanceResId))
    }

    open fun format(argPattern: String, argValue: Any, vararg span: Any): Spannable {
        val formatted = source.format(argValue)
        val start = source.indexOf(argPattern)
        // The length of the substituted text. For example, with source "You have %d points" (18
        // chars), argPattern "%d" and value 120, the result has 19 chars, so len = 19 - 18 + 2 =
        // 3.
        val len = formatted.length - source.length + argPattern.length
        val spannable = SpannableString(formatted)
        // Nothing is styled if the pattern is absent or the value formats to nothing. Each span
        // covers the same range from the pattern's first occurrence, with flags 0.
        if (start >= 0 && len > 0) {
            for (spn in span) {
                spannable.setSpan(
                    spn,
                    start,
                    start + len,
                    0
                )
            }
        }
        return spannable
    }

}
