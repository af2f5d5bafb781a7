/*
 * Gives ResourceRepository callers strings, string arrays, plurals, colors and drawables by
 * reading the given Context's resources.
 */
package ru.ralveno.data.repositories

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.ralveno.utils.extensions.getColorCompat

class AndroidResourceRepository(private val context: Context) : ResourceRepository {
    override fun getString(@StringRes resId: Int) = context.getString(resId)

    /**
     * formatArgs are spread into Context.getString, filling the resource's placeholders in order.
     */
    override fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?) = context.getString(resId, *formatArgs)

    override fun getStringArray2(@ArrayRes resId: Int): Array<String> = context.resources.getStringArray(resId)

    /**
     * value is passed twice: once to choose the plural form and once as the format argument, so 3
     * selects the plural form for 3 and fills a %d placeholder with 3.
     */
    override fun getPluralString(@PluralsRes resId: Int, value: Int): String =
        context.resources.getQuantityString(resId, value, value)

    override fun getColor(@ColorRes resId: Int) = context.getColorCompat(resId)

    /**
     * ContextCompat.getDrawable returns a nullable Drawable.
     */
    override fun getDrawable(@DrawableRes resId: Int) = ContextCompat.getDrawable(context, resId)
}
