/*
 * Gathers view helpers for margins, click throttling, image sampling and status-bar coloring. The
 * throttle keeps one deadline for the whole process, so every caller of isThrottled shares the
 * same window.
 */
package ru.ralveno.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import java.util.concurrent.atomic.AtomicLong

object ViewUtils {

    private val unblockTime = AtomicLong(0)

    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Views whose layout params are null or are not MarginLayoutParams are left unchanged.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    fun isThrottled() = isThrottled(500L)

    fun isThrottled(delayToUnblock: Long): Boolean {
        // The first call in a quiet period returns false and opens a window. At 1000 ms with 500
        // it sets 1500; calls before 1500 return true without extending it, and a call at 1500
        // passes again.
        if (unblockTime.get() > SystemClock.elapsedRealtime()) {
            return true
        }

        unblockTime.set(SystemClock.elapsedRealtime() + delayToUnblock)
        return false
    }

    fun sampleQuadrantAverages(view: ImageView): Pair<Double, Double> {
        val viewWidth = 100
        val viewHeight = 100

        val viewBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)

        val drawable = view.drawable
        if (drawable != null) {
            val canvas = Canvas(viewBitmap)
            // set drawable bounds, save old bounds
            val oldBounds = drawable.bounds
            val newBounds = Rect(oldBounds)
            drawable.setBounds(0, 0, canvas.width, canvas.height)

            drawable.draw(canvas)
            drawable.setBounds(newBounds)
        }

        val bmpW = viewBitmap.width
        val bmpH = viewBitmap.height

        val rectX = bmpW / 2
        val rectY = bmpH / 2

        val pixels = IntArray(rectX * rectY)
        // Reads the bottom-right 50 × 50 quadrant of the 100 × 100 render. Without a drawable the
        // bitmap stays fully transparent and both averages are 0.
        viewBitmap.getPixels(pixels, 0, rectX, bmpW - rectX, bmpH - rectY, rectX, rectY)
        var brightnessSum = 0.0
        var alphaSum = 0.0

        for (pixel in pixels) {
            // Weighted brightness on a 0 to 255 scale.
            brightnessSum += Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(pixel) * 0.114
            alphaSum += Color.alpha(pixel)
        }

        val brightnessAvg = brightnessSum / (rectX * rectY.toDouble())
        val alphaAvg = alphaSum / (rectX * rectY.toDouble())
        return Pair(brightnessAvg, alphaAvg)
    }

    private fun isDarkColor(color: Int): Boolean {
        // Dark means weighted brightness of at most 127.5: pure red (76.2) is dark, while gray 128
        // is not.
        return 1.0 - (0.299 * Color.red(color)
                + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color))/255 >= 0.5;
    }

    fun setStatusBarColorRes(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    fun applyStatusBarColor(view: View?, activity: Activity?, color: Int) {
        if (view == null || activity == null) return
        try {
            // Dark colors clear the light-status-bar flag so the icons draw light; other colors
            // set it so the icons draw dark.
            if (isDarkColor(color)) {
                view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() // reset
            } else {
                view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // set
            }

            activity.window.statusBarColor = color
        } catch (e: Exception) {
            Log.e(ViewUtils::class.java.simpleName, "Failed to set status bar color to #$color", e)
        }
    }
}
