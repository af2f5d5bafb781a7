/*
 * Picks black or white as the color to draw over a given background.
 */
package ru.ralveno.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

object ColorTools {

    /**
     * Choose a contrast color
     */
    @ColorInt
    fun getContrastColor(@ColorInt backgroundColor: Int): Int {
        // Compares the contrast ratios of white and of black against the background, and a tie
        // goes to black. ColorUtils requires an opaque background and throws otherwise.
        return if (ColorUtils.calculateContrast(Color.WHITE, backgroundColor)
            > ColorUtils.calculateContrast(Color.BLACK, backgroundColor)
        ) Color.WHITE else Color.BLACK
    }
}
