/*
 * Span that sets its own Typeface on the paint for both drawing and measuring, and fakes any bold
 * or italic the paint already had that the new typeface lacks.
 */
package ru.lantero.Prometheus.util.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Стиль, задающий пользовательскую гарнитуру
 */
class CustomTypefaceSpan(
    family: String?,
    private val typeface: Typeface?,
) : TypefaceSpan(family) {

    companion object {

        private fun applyToPaint(paint: TextPaint, typeface: Typeface?) {
            val oldStyle: Int
            val oldTypeface = paint.typeface
            if (oldTypeface != null) {
                oldStyle = oldTypeface.style
            } else {
                oldStyle = 0
            }

            // These are the old style bits that the new typeface lacks. For example, an old
            // BOLD_ITALIC (3) with a BOLD (1) typeface gives 3 and ~1 = 2, so only italic is
            // faked.
            val fake = oldStyle and typeface?.style?.inv()!!
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            paint.typeface = typeface
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        applyToPaint(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyToPaint(paint, typeface)
    }
}
