package ru.quarolor.app.dating.tasks.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws and measures the spanned text in the given typeface; null keeps the text's own.
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
    }

    /**
     * Measuring with the same typeface as drawing keeps the layout widths matched to the drawn
     * glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
    }
}
