package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Two pictures over one another, split vertically: the foreground fills the part left of the
 * split (its percent of the width, 0..100) and the background the rest. Both are scaled to the
 * view. The card design landings animate the split percent.
 */
class SplitImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var background: Bitmap? = null
    private var foreground: Bitmap? = null
    private var splitPercent = 0
    private val viewRect = Rect()

    fun setBackgroundImageBitmap(bitmap: Bitmap?) {
        background = bitmap
        invalidate()
    }

    fun setForegroundImageBitmap(bitmap: Bitmap?) {
        foreground = bitmap
        invalidate()
    }

    fun setSplitPercent(percent: Int) {
        splitPercent = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewRect.set(0, 0, width, height)
        val splitX = width * splitPercent / 100
        background?.let {
            canvas.save()
            canvas.clipRect(splitX, 0, width, height)
            canvas.drawBitmap(it, null, viewRect, null)
            canvas.restore()
        }
        foreground?.let {
            canvas.save()
            canvas.clipRect(0, 0, splitX, height)
            canvas.drawBitmap(it, null, viewRect, null)
            canvas.restore()
        }
    }
}
