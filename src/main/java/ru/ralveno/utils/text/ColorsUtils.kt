/*
 * Turns color strings into ARGB ints. On failure it falls back to a default and retries with a
 * leading # before giving up.
 */
package ru.ralveno.utils.text

import android.graphics.Color

object ColorsUtils {
    @JvmStatic
    fun parseColor(color: String?, defaultColor: String): Int {
        var currentColorCode = color
        if (currentColorCode == null || currentColorCode.isEmpty()) currentColorCode =
            defaultColor

        return try {
            Color.parseColor(currentColorCode)
        } catch (e: Exception) {
            // parseColor("zz", "FF0000") fails, then colorOrDefault retries "#FF0000" and returns
            // red. An unusable default gives black.
            colorOrDefault(defaultColor)
        }
    }

    fun colorOrDefault(color: String, defaultColor: Int = Color.BLACK): Int {
        var result = defaultColor
        try {
            if (color.isNotEmpty()) result = Color.parseColor(color)
        } catch (ex: Exception) {
            try {
                result = Color.parseColor("#$color")
            } catch (ex: Exception) {
            }
        }
        return result
    }
}
