/*
 * Applies dimming to an ImageView as an image tint whose alpha comes from a 0 to 1 amount.
 */
package ru.ralveno.ui.widgets.banners

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

object ImageViewExt {

    /**
     * Clamps to 0..255 and truncates: 0.5 gives 127.
     */
    private fun toAlpha(dimAmount: Float): Int {
        return when {
            dimAmount >= 1F -> 255
            dimAmount <= 0F -> 0
            else -> (dimAmount * 255).toInt()
        }
    }

    fun ImageView.applyDimming(dimmingColor: ColorStateList, dimAmount: Float) {
        val tintList = dimmingColor.withAlpha(toAlpha(dimAmount))
        ImageViewCompat.setImageTintList(this, tintList)
        // SRC_ATOP paints the tint only over the image's own pixels.
        ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_ATOP)
    }

}
