/*
 * A span that draws and measures with a given Typeface, applying it the same way in both passes so
 * measured widths match the drawn text.
 */
package ru.ralveno.utils.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val typeface: Typeface?) :
    TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        applyTo(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTo(paint, typeface)
    }

    companion object {
        private fun applyTo(paint: TextPaint, tf: Typeface?) {
            if (tf == null) return

            val old = paint.typeface
            val oldStyle = if (old != null) old.style else 0

            // Style bits the old face had but the new one lacks are faked: an old BOLD_ITALIC face
            // replaced by a NORMAL one sets fake bold and a -0.25 skew.
            val fake = oldStyle and tf.style.inv()
            if ((fake and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }

            if ((fake and Typeface.ITALIC) != 0) {
                paint.textSkewX = -0.25f
            }

            paint.setTypeface(tf)
        }
    }
}
