/*
 * Builds colored drawables for calculator views: filled ovals sized from a dp value, and rounded
 * rectangles with a fixed 20 dp corner. String colors go through Color.parseColor first.
 */
package ru.ralveno.calculate.tools

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

import ru.ralveno.utils.extensions.dpToPx

object ToolsHelper {
    fun createOval(radius: Int, color: Int): Drawable {
        val shapeDrawable = ShapeDrawable(OvalShape())
        // Both intrinsic height and width are set to radius converted with dpToPx, so the shape's
        // bounds form a square of that size.
        shapeDrawable.intrinsicHeight = radius.dpToPx
        shapeDrawable.intrinsicWidth = radius.dpToPx
        shapeDrawable.paint.color = color
        return shapeDrawable
    }

    fun createOvalFromColor(radius: Int, color: String): Drawable {
        return createOval(radius, Color.parseColor(color))
    }

    fun createRoundedRect(color: String): Drawable {
        val parsedColor = Color.parseColor(color)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = 20.dpToPx.toFloat()
        gradientDrawable.setColor(parsedColor)
        return gradientDrawable
    }
}
