/*
 * SurfaceView that outlines a rectangle with rounded corners, at the coordinates and in the colour
 * passed through its setters. Neither setter invalidates the view, so new values appear on the
 * next draw pass.
 */
package ru.ralveno.biometry.presentation.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.SurfaceView
import androidx.annotation.ColorInt

class FaceBoundSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {
    private var paint: Paint? = null
    private val faceRect = RectF()
    private val roundRectSize = 20f
    /**
     * 0 is fully transparent ARGB, so nothing is visible until setFaceRectColor is called.
     */
    private var faceRectColor = 0

    init {
        // SurfaceView skips onDraw by default, so this is needed for the rectangle to be drawn at
        // all.
        setWillNotDraw(false)
        initPaint()
    }

    protected fun initPaint() {
        paint = Paint()
        paint?.style = Paint.Style.FILL
        paint?.strokeWidth = 5f
        // This overrides the earlier FILL, so only a 5px outline is drawn.
        paint?.style = Paint.Style.STROKE
        paint?.isAntiAlias = true
    }

    fun setFaceRect(left: Int, top: Int, right: Int, bottom: Int) {
        // Indexed assignment calls RectF.set(left, top, right, bottom).
        faceRect[left.toFloat(), top.toFloat(), right.toFloat()] = bottom.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.color = faceRectColor
        paint?.let { canvas.drawRoundRect(faceRect, roundRectSize, roundRectSize, it) }
    }

    fun setFaceRectColor(@ColorInt color: Int) {
        faceRectColor = color
    }
}
