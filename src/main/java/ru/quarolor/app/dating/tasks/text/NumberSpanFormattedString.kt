/*
 * Formats text around one argument and sets the substituted value in a chosen font, adding that
 * typeface span to any spans the caller passes.
 */
package ru.quarolor.app.dating.tasks.text

import android.content.Context
import android.text.Spannable
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import ru.quarolor.app.dating.R

class NumberSpanFormattedString : SpanFormattedString {

    @FontRes private var fontResId = R.font.nunitosans_semibold

    constructor(context: Context, source: String) : super(context, source)

    constructor(context: Context, @StringRes resId: Int) : this(context, context.getString(resId))

    fun setFontResId(fontResId: Int): NumberSpanFormattedString = apply { this.fontResId = fontResId }

    override fun format(argPattern: String, argValue: Any, vararg span: Any): Spannable {
        // The font is loaded on every call, so a font set through setFontResId beforehand takes
        // effect here.
        val typefaceSpan = CustomTypefaceSpan(ResourcesCompat.getFont(context, fontResId))
        return super.format(argPattern, argValue, typefaceSpan, *span)
    }
}
