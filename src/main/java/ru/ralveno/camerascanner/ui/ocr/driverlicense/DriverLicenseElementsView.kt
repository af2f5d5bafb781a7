/*
 * Draws the same dimmed strips, centred corner frame and detected document outline as the card
 * overlay, with one difference in mapping: a vertical offset set through setOffsetH is added to
 * every preview y before scaling. onSizeChanged and setPreviewSize supply the sizes and must run
 * before updateQuadrangle, and hasQuadrangle tells onDraw whether to draw the outline.
 */
package ru.ralveno.camerascanner.ui.ocr.driverlicense

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import biz.smartengines.smartid.swig.Quadrangle

import ru.ralveno.camerascanner.R

class DriverLicenseElementsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var viewWidth = 0
    private var viewHeight = 0
    private var hasQuadrangle = false
    private var offsetH = 0
    private var previewWidth = 0
    private var previewHeight = 0
    private val strokeWidth: Int = (2 * getResources().getDisplayMetrics().density).toInt()
    private val overlayPaint = Paint()
    private val cornerPaint: Paint
    private val linePaint: Paint
    /**
     * Corners of the mapped outline in view pixels; they are public and mutable, so changing them
     * from outside alters what the next onDraw draws.
     */
    var lt: PointF = PointF()
    var rt: PointF = PointF()
    var lb: PointF = PointF()
    var rb: PointF = PointF()

    fun hideQuadrangle() {
        hasQuadrangle = false
    }

    fun setPreviewSize(newPreviewWidth: Int, newPreviewHeight: Int) {
        this.previewHeight = newPreviewHeight
        this.previewWidth = newPreviewWidth
    }

    /**
     * Offset in preview pixels; it only affects quadrangles mapped after this call.
     */
    fun setOffsetH(h: Int) {
        offsetH = h
    }

    /**
     * Each y becomes (y + offsetH) * ratioH, with the preview dimensions swapped in the ratios.
     * Example: view 1080x1920, preview 1920x1080, offsetH 100, point (540, 900) gives ratioW =
     * ratioH = 1.0 and lands at (540, 1000). While previewHeight or previewWidth is still zero the
     * ratios become Infinity or NaN.
     */
    fun updateQuadrangle(quad: Quadrangle) {
        val ratioW = viewWidth.toFloat() / previewHeight
        val ratioH = viewHeight.toFloat() / previewWidth
        lt.x = quad.GetPoint(0).getX().toFloat() * ratioW
        lt.y = quad.GetPoint(0).getY().toFloat() * ratioH + (offsetH.toFloat() * ratioH)
        rt.x = quad.GetPoint(1).getX().toFloat() * ratioW
        rt.y = quad.GetPoint(1).getY().toFloat() * ratioH + (offsetH.toFloat() * ratioH)
        rb.x = quad.GetPoint(2).getX().toFloat() * ratioW
        rb.y = quad.GetPoint(2).getY().toFloat() * ratioH + (offsetH.toFloat() * ratioH)
        lb.x = quad.GetPoint(3).getX().toFloat() * ratioW
        lb.y = quad.GetPoint(3).getY().toFloat() * ratioH + (offsetH.toFloat() * ratioH)


        hasQuadrangle = true
        // Logs the offset in use on every update under the tag SE_OCR.
        Log.d("SE_OCR", "h = $offsetH")
    }

    init {
        overlayPaint.setARGB(160, 0, 0, 0)
        overlayPaint.strokeWidth = 1f

        cornerPaint = Paint()
        cornerPaint.color = Color.WHITE
        cornerPaint.strokeWidth = 3f
        cornerPaint.isAntiAlias = true

        linePaint = Paint()
        linePaint.color = getResources().getColor(R.color.a)
        linePaint.strokeWidth = strokeWidth.toFloat()
    }
    protected fun drawCorners(canvas: Canvas, width: Float, height: Float, paint: Paint) {
        val canvasWidth = canvas.getWidth()
        val canvasHeight = canvas.getHeight()

        val startX = (canvasWidth - width) / 2
        val startY = (canvasHeight - height) / 2
        val endX = startX + width
        val endY = startY + height

        val cornerLength = width / 8

        // Draw top-left corner
        canvas.drawLine(startX, startY, startX + cornerLength, startY, paint)
        canvas.drawLine(startX, startY, startX, startY + cornerLength, paint)

        // Draw top-right corner
        canvas.drawLine(endX, startY, endX - cornerLength, startY, paint)
        canvas.drawLine(endX, startY, endX, startY + cornerLength, paint)

        // Draw bottom-left corner
        canvas.drawLine(startX, endY, startX + cornerLength, endY, paint)
        canvas.drawLine(startX, endY, startX, endY - cornerLength, paint)

        // Draw bottom-right corner
        canvas.drawLine(endX, endY, endX - cornerLength, endY, paint)
        canvas.drawLine(endX, endY, endX, endY - cornerLength, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = canvas.width
        val h = canvas.height

        // Same strip layout as the card overlay: for 1080x1920 the clear band runs from y 656 to
        // 1264.
        val padding = w / 8 / 2

        val horizontalStripHeight = ((h - 1.0f * w / h * w) / 2 + padding).toInt()

        canvas.drawRect(0f, 0f, w.toFloat(), (horizontalStripHeight - padding).toFloat(), overlayPaint)
        canvas.drawRect(
            0f,
            (h - horizontalStripHeight + padding).toFloat(),
            w.toFloat(),
            h.toFloat(),
            overlayPaint
        )
        // Frame is 85% of the width and 1/1.6 of that high, centred on the canvas and unaffected
        // by offsetH.
        drawCorners(canvas, (w * 0.85).toFloat(), (w * 0.85 / 1.6).toFloat(), cornerPaint)

        // Lines run lt, rt, rb, lb and back, so they follow the edges rather than the diagonals.
        if (hasQuadrangle) {

            canvas.drawLine(lt.x , lt.y , rt.x , rt.y , linePaint)
            canvas.drawLine(rt.x , rt.y , rb.x , rb.y , linePaint)
            canvas.drawLine(rb.x , rb.y , lb.x , lb.y , linePaint)
            canvas.drawLine(lb.x , lb.y , lt.x , lt.y , linePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

}
