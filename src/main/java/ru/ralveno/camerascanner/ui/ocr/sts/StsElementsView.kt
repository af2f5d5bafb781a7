/*
 * Draws a scanning overlay over the camera preview: translucent strips dim the top and bottom,
 * white corner marks outline a centered frame 0.85 of the width and 1.3 times as tall as it is
 * wide, and a quadrangle outline appears once corners are set. setQuadrangle scales detected
 * corners using the sizes from setPreviewSize and onSizeChanged plus the setOffsetH shift.
 * clearQuadrangle only drops a flag, and neither call redraws until the view is invalidated.
 */
package ru.ralveno.camerascanner.ui.ocr.sts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import biz.smartengines.smartid.swig.Quadrangle
import ru.ralveno.camerascanner.R

class StsElementsView : View {
    private val strokeWidth = (resources.displayMetrics.density * 2).toInt()
    private val overlayPaint = Paint()
    private val framePaint: Paint
    private val quadPaint: Paint
    /**
     * Corners in view pixels, joined 0-1-2-3-0 by onDraw and kept, undrawn, after clearQuadrangle.
     */
    private val cornerPoint0: PointF
    private val cornerPoint1: PointF
    private val cornerPoint3: PointF
    private val cornerPoint2: PointF
    private var viewW = 0
    private var viewH = 0
    private var previewW = 0
    private var previewH = 0
    private var quadDetected = false
    /**
     * Added in preview pixels to each y before the ky scaling.
     */
    private var offsetH = 0


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        overlayPaint.setARGB(160, 0, 0, 0)
        overlayPaint.strokeWidth = 1f
        framePaint = Paint()
        framePaint.color = Color.WHITE
        framePaint.strokeWidth = 3f
        framePaint.isAntiAlias = true
        quadPaint = Paint()
        quadPaint.color = resources.getColor(R.color.quadrangle_line)
        quadPaint.strokeWidth = strokeWidth.toFloat()
        cornerPoint0 = PointF()
        cornerPoint1 = PointF()
        cornerPoint3 = PointF()
        cornerPoint2 = PointF()
    }

    fun clearQuadrangle() {
        quadDetected = false
    }

    fun setPreviewSize(preview_w: Int, preview_h: Int) {
        previewW = preview_w
        previewH = preview_h
    }

    /**
     * Maps preview coordinates to view pixels with kx = viewW / previewH and ky = viewH /
     * previewW. Before onSizeChanged every point collapses to 0, and a zero preview size gives
     * infinite or NaN points. Example: view 720x1280, preview 1920x1080, point (540, 300), offsetH
     * 60 gives x = 360, y = (300 + 60) * 0.667 = 240.
     */
    fun setQuadrangle(quad: Quadrangle) {
        val kx = viewW.toFloat() / previewH
        val ky = viewH.toFloat() / previewW
        cornerPoint0.x = quad.GetPoint(0).x.toFloat() * kx
        cornerPoint0.y = quad.GetPoint(0).y.toFloat() * ky + offsetH * ky
        cornerPoint1.x = quad.GetPoint(1).x.toFloat() * kx
        cornerPoint1.y = quad.GetPoint(1).y.toFloat() * ky + offsetH * ky
        cornerPoint2.x = quad.GetPoint(2).x.toFloat() * kx
        cornerPoint2.y = quad.GetPoint(2).y.toFloat() * ky + offsetH * ky
        cornerPoint3.x = quad.GetPoint(3).x.toFloat() * kx
        cornerPoint3.y = quad.GetPoint(3).y.toFloat() * ky + offsetH * ky
        quadDetected = true
    }

    /**
     * Marks the four corners of a centered frame with two inward lines each, frameWidth / 8 long,
     * for example 114.75 px for a 918 px frame.
     */
    protected fun drawCornerMarks(canvas: Canvas, frameWidth: Float, frameHeight: Float, paint: Paint) {
        val left = (canvas.width - frameWidth) / 2
        val top = (canvas.height - frameHeight) / 2
        val cornerSize = frameWidth / 8
        canvas.drawLine(left, top, left + cornerSize, top, paint)
        canvas.drawLine(left, top, left, top + cornerSize, paint)
        canvas.drawLine(left + frameWidth, top, left + frameWidth - cornerSize, top, paint)
        canvas.drawLine(left + frameWidth, top, left + frameWidth, top + cornerSize, paint)
        canvas.drawLine(left, top + frameHeight, left + cornerSize, top + frameHeight, paint)
        canvas.drawLine(left, top + frameHeight, left, top + frameHeight - cornerSize, paint)
        canvas.drawLine(left + frameWidth, top + frameHeight, left + frameWidth - cornerSize, top + frameHeight, paint)
        canvas.drawLine(left + frameWidth, top + frameHeight, left + frameWidth, top + frameHeight - cornerSize, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val canvasHeight = canvas.height
        val canvasWidth = canvas.width
        val cornerSize = canvasWidth / 8
        val delta = cornerSize / 4
        // Strips are gap - delta tall. The fixed 80 px makes each strip 80 px taller, so the clear
        // band is about 2*W*W/H minus 160. For 1080x1920: delta 33, gap = (1920 - 1215) / 2 + 33 +
        // 80 = 465, so the strips cover 0..432 and 1488..1920.
        val gap = ((canvasHeight - 1f * canvasWidth / canvasHeight * canvasWidth * 2) / 2 + delta + 80).toInt()
        // Dim the areas above and below the frame
        canvas.drawRect(0f, 0f, canvasWidth.toFloat(), (gap - delta).toFloat(), overlayPaint)
        canvas.drawRect(0f, (canvasHeight - gap + delta).toFloat(), canvasWidth.toFloat(), canvasHeight.toFloat(), overlayPaint)

        var frameWidth = canvasWidth * 0.85

        // For 1080x1920 the frame is 918 x 1193.4, spanning y 363.3 to 1556.7, so its corner marks
        // fall inside the dimmed strips.
        var frameHeight = frameWidth * 1.30

        drawCornerMarks(canvas, frameWidth.toFloat(), frameHeight.toFloat(), framePaint)
        if (quadDetected) {
            canvas.drawLine(cornerPoint0.x, cornerPoint0.y, cornerPoint1.x, cornerPoint1.y, quadPaint)
            canvas.drawLine(cornerPoint1.x, cornerPoint1.y, cornerPoint2.x, cornerPoint2.y, quadPaint)
            canvas.drawLine(cornerPoint2.x, cornerPoint2.y, cornerPoint3.x, cornerPoint3.y, quadPaint)
            canvas.drawLine(cornerPoint3.x, cornerPoint3.y, cornerPoint0.x, cornerPoint0.y, quadPaint)
        }
    }

    /**
     * Keeps the laid-out size for later setQuadrangle scaling; corners already stored are not
     * rescaled.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewW = w
        viewH = h
    }

    fun setOffsetH(offsetH: Int) {
        this.offsetH = offsetH
    }
}
