package ru.ralveno.ui.timeline.widgets.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Used by SumInput and SumFilterBottomSheetDialog: accepts an edit only if the
 * resulting text, without its spaces, is empty, a lone minus or a whole number from min to max.
 */
class InputFilterMinMax(private val min: Long, private val max: Long) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = (dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend))
            .replace(" ", "")
        if (result.isEmpty() || result == "-") return null
        val value = result.toLongOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
