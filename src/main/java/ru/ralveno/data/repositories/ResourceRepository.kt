/*
 * Contract that resolves Android resource ids to strings, formatted strings, plural strings chosen
 * by an Int value, colors, string arrays and nullable drawables.
 */
package ru.ralveno.data.repositories

import android.graphics.drawable.Drawable

interface ResourceRepository {

    fun getString(resId: Int): String
    fun getFormattedString(resId: Int, vararg formatArgs: Any?): String
    fun getColor(resId: Int): Int
    fun getStringArray2(resId: Int): Array<String>
    fun getDrawable(resId: Int): Drawable?
    fun getPluralString(resId: Int, value: Int): String
}
