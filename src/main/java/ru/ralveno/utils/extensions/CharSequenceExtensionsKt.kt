/*
 * Returns a SpannableString copy of the text with one span over start..end, either a foreground
 * color or a text appearance style; empty input yields an empty string with no span.
 */
package ru.ralveno.utils.extensions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

/**
 * Применяет [ForegroundColorSpan].
 */
fun CharSequence.applyForegroundColor(
    color: Int,
    start: Int = 0,
    end: Int = length
): CharSequence {
    if (this.isEmpty()) return ""

    val string = SpannableString(this)

    // The defaults cover the whole text, e.g. 0 to 5 for five characters; the exclusive flags keep
    // the span from extending over text inserted at its edges.
    string.setSpan(
        ForegroundColorSpan(color),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return string
}

/**
 * Применяет [TextAppearanceSpan].
 */
fun CharSequence.applyTextAppearance(
    context: Context,
    @StyleRes
    appearanceId: Int,
    start: Int = 0,
    end: Int = length
): CharSequence {
    if (this.isEmpty()) return ""

    val string = SpannableString(this)

    string.setSpan(
        TextAppearanceSpan(context, appearanceId),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return string
}
