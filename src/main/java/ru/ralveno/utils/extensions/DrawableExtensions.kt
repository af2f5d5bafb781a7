package ru.ralveno.utils.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Простой способ задать оттенок [Drawable] цветом [ColorInt]
 *
 * @param color цвет
 */
fun Drawable.setDrawableTint(@ColorInt color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    // The color reaches DrawableCompat.setTint and the mode reaches DrawableCompat.setTintMode.
    DrawableCompat.setTint(this, color)
    DrawableCompat.setTintMode(this, mode)

}
