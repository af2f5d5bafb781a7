/*
 * Chip colored from one value: the background takes the color itself, while the text and close
 * icon share ColorTools.getContrastColor of that color.
 */
package ru.ralveno.ui.widgets.controls

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.google.android.material.chip.Chip
import ru.ralveno.utils.ColorTools

class TagClosable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Chip(context, attrs) {
    interface OnClosedListener

    fun setColor(@ColorInt color: Int) {
        // Computed once, so the text and the close icon always get the same color.
        val contrastColor = ColorTools.getContrastColor(color)
        setTextColor(contrastColor)
        closeIconTint = ColorStateList.valueOf(contrastColor)
        chipBackgroundColor = ColorStateList.valueOf(color)
    }
}
