/*
 * Draws the passport overlay: a translucent band above a tall centred frame, white corner brackets
 * around that frame, and, when one is set, the outline of a detected quadrangle. Compared with
 * InterpassElementsView, the frame is taller than it is wide and sits lower, and only the top is
 * shaded. setPreviewSize and onSizeChanged store the sizes that setQuadrangle uses to scale
 * corners into view pixels. No redraw happens until invalidate is called.
 */
package ru.ralveno.camerascanner.ui.ocr.passport

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import biz.smartengines.smartid.swig.Quadrangle
import ru.ralveno.camerascanner.R

class PassportElementsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Two density-independent pixels in device pixels, truncated.
     */
    private val strokeWidth: Int = (2 * context.resources.displayMetrics.density).toInt()
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var previewHeight: Int = 0
    private var previewWidth: Int = 0
    private val dimPaint = Paint().apply {
        setARGB(160, 0, 0, 0)
        strokeWidth = 1f
    }

    private val borderPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 3f
        isAntiAlias = true
    }

    private val cornerPaint = Paint().apply {
        // The qualified reference reads the view's field, because inside apply the bare name is
        // the Paint's own property.
        color = resources.getColor(R.color.a)
        strokeWidth = this@PassportElementsView.strokeWidth.toFloat()
    }

    private val topLeft = PointF()
    private val topRight = PointF()
    private val bottomLeft = PointF()
    private val bottomRight = PointF()

    fun clearQuadrangle() {
        hasQuadrangle = false
    }

    fun setPreviewSize(preview_w: Int, preview_h: Int) {
        previewWidth = preview_w
        previewHeight = preview_h
    }

    /**
     * Nothing in this class assigns offsetH, so the offset term in setQuadrangle stays zero.
     */
    private var offsetH = 0
    private var hasQuadrangle = false

    /**
     * Corners 0 to 3 become top-left, top-right, bottom-right and bottom-left. Preview sizes must
     * be nonzero or the scales become Infinity or NaN. Example: preview 1920x1080 with view
     * 1080x1920 gives both scales as 1, so points pass through unchanged.
     */
    fun setQuadrangle(quad: Quadrangle) {
        // The view's width corresponds to the preview height and vice versa
        val pixelWidth = viewWidth.toFloat() / previewHeight.toFloat()
        val pixelHeight = viewHeight.toFloat() / previewWidth.toFloat()

        topLeft.x = quad.GetPoint(0).x.toFloat() * pixelWidth
        topLeft.y = quad.GetPoint(0).y.toFloat() * pixelHeight + offsetH * pixelHeight

        topRight.x = quad.GetPoint(1).x.toFloat() * pixelWidth
        topRight.y = quad.GetPoint(1).y.toFloat() * pixelHeight + offsetH * pixelHeight

        bottomRight.x = quad.GetPoint(2).x.toFloat() * pixelWidth
        bottomRight.y = quad.GetPoint(2).y.toFloat() * pixelHeight + offsetH * pixelHeight

        bottomLeft.x = quad.GetPoint(3).x.toFloat() * pixelWidth
        bottomLeft.y = quad.GetPoint(3).y.toFloat() * pixelHeight + offsetH * pixelHeight

        hasQuadrangle = true
    }

    /**
     * Draws width/8-long arms at the four corners of a width-by-height box centred horizontally.
     */
    protected fun drawCorners(canvas: Canvas, width: Float, height: Float, paint: Paint) {
        val w = canvas.width
        val h = canvas.height

        val l = (w - width) / 2
        // Moves the box down by height/16; at height 1193.4 that is about 74.6 pixels.
        val t = (h - height) / 2 + height / 16

        val offset = (width / 8).toFloat()

        canvas.drawLine(l, t, l + offset, t, paint)
        canvas.drawLine(l, t, l, t + offset, paint)

        canvas.drawLine(l + width, t, l + width - offset, t, paint)
        canvas.drawLine(l + width, t, l + width, t + offset, paint)

        canvas.drawLine(l, t + height, l + offset, t + height, paint)
        canvas.drawLine(l, t + height, l, t + height - offset, paint)

        canvas.drawLine(l + width, t + height, l + width - offset, t + height, paint)
        canvas.drawLine(l + width, t + height, l + width, t + height - offset, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = canvas.width
        val h = canvas.height
        // For w 1080, 135 / 4 gives 33 in integer division.
        val margin = w / 8 / 4
        // Shade the area above the scanning frame
        val dimZoneH = (((h - 1f*w/h*w*2) / 2 + margin) + 80).toInt()
        canvas.drawRect(0f, 0f, w.toFloat(), (dimZoneH - margin).toFloat(), dimPaint)

        // The frame is 85% of the width with a height of 1.3 times its width. At w 1080 it is 918
        // by 1193.4, and drawCorners puts its top at about 438, just below the shaded band, and
        // its bottom at about 1631.
        val frameWidth = w * 0.85
        val bW = frameWidth.toFloat()
        val bH = (frameWidth * 1.3).toFloat()
        drawCorners(canvas, bW, bH, borderPaint)

        // Joined in the order 0-1-2-3-0, so the outline is always closed.
        if (hasQuadrangle) {
            canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, cornerPaint)
            canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, cornerPaint)
            canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, cornerPaint)
            canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, cornerPaint)
        }
    }

    /**
     * Stores the size used as the numerator of the scales in setQuadrangle.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }
}
