/*
 * Fills an ImageBanner's top-right slot with text, an icon and colors in one call, using the
 * banner's public setters and views.
 */
package ru.ralveno.ui.widgets.banners

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat

object ImageBannerExt {

    /**
     * Uses one solid color for the text and passes no icon tint.
     */
    fun ImageBanner.setTopRightWithColor(text: CharSequence?, icon: Drawable?, @ColorInt color: Int) =
        setTopRightContent(text, icon, ColorStateList.valueOf(color), null)

    fun ImageBanner.setTopRightContent(
        text: CharSequence?,
        icon: Drawable?,
        textColor: ColorStateList?,
        iconColorFilter: ColorStateList?
    ) {
        setTopRightText(text)
        setTopRightIcon(icon)
        // A null textColor keeps the current text color. A null icon tint clears the tint list and
        // also any color filter on the icon.
        textColor?.let(topRightText::setTextColor)
        ImageViewCompat.setImageTintList(topRightIcon, iconColorFilter)
        if (iconColorFilter == null) topRightIcon.clearColorFilter()
    }
}
