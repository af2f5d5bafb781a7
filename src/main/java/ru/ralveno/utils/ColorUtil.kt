/*
 * Judges whether a color is dark by its weighted luminance, and tints drawables with a color
 * filter.
 */
package ru.ralveno.utils

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

object ColorUtil {

    fun isDarkColor(color: Int): Boolean {
        val brightness =
            (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(
                color
            )) / 255

        // Brightness runs from 0 to 1, and a color is dark at 0.5 or below. For example, pure red
        // gives 0.299, so it counts as dark.
        return 1 - brightness >= 0.5
    }

    fun tintDrawable(icon: Drawable?, @ColorInt color: Int): Drawable? {
        if (icon == null) return null
        // A color of 0 means no tint, so any existing filter is cleared instead.
        if (color == 0) {
            icon.clearColorFilter()
            return icon
        }

        // mutate stops the filter from reaching other drawables that share this one's state.
        val wrappedIcon = icon.mutate()
        wrappedIcon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        return wrappedIcon
    }
}
