/*
 * Tint setters for a ProgressBar. The resource variant resolves the color through the bar's
 * context and then passes it to setProgressTint, which applies it as a single-color
 * ColorStateList.
 */
package ru.ralveno.utils.extensions

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ProgressBar.setIndeterminateTint(colorStateList: ColorStateList?) {
    // Passing null clears the indeterminate tint.
    indeterminateTintList = colorStateList
}

fun ProgressBar.setProgressTint(@ColorInt color: Int) {
    progressTintList = ColorStateList.valueOf(color)
}

fun ProgressBar.setProgressTintResource(@ColorRes res: Int) {
    setProgressTint(ContextCompat.getColor(context, res))
}
