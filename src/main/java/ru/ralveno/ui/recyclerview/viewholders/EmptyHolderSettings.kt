/*
 * Describes a blank spacer row: its height, margins and background color, all in dp except the
 * color. It reports the shared VIEW_TYPE, and its key is the instance itself, so two settings with
 * equal fields compare as the same key.
 */
package ru.ralveno.ui.recyclerview.viewholders

import android.graphics.Color
import androidx.annotation.ColorInt
import ru.ralveno.ui.recyclerview.AdapterType

data class EmptyHolderSettings(
    val height: Float,
    val marginTop: Float = 0F,
    val marginBottom: Float = 0F,
    val marginStart: Float = 0F,
    val marginEnd: Float = 0F,
    @ColorInt val backgroundColor: Int = Color.TRANSPARENT
) : AdapterType {
    override fun viewType(): Int {
        return VIEW_TYPE
    }

    override fun key(): Any {
        return this
    }

    companion object {
        val VIEW_TYPE = AdapterType.nextId()
    }
}
