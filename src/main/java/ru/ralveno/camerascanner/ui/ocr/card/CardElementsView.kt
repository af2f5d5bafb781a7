/*
 * Draws the card-scanning overlay on top of the camera preview: two dimmed horizontal strips, four
 * white corner brackets around a centred card frame and, when one is known, the detected document
 * outline. updateQuadrangle maps the outline from preview pixels into view pixels using the sizes
 * saved by onSizeChanged and setPreviewSize, so both must run first. updateQuadrangle sets
 * hasQuadrangle, hideQuadrangle clears it and onDraw reads it, and nothing changes on screen until
 * the view is invalidated.
 */
package ru.ralveno.camerascanner.ui.ocr.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import biz.smartengines.smartid.swig.Quadrangle
import biz.smartengines.smartid.swig.RecognitionResult

import ru.ralveno.camerascanner.R

class CardElementsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * 15 dp in pixels, rounded by adding 0.5 before truncating, so a density of 3.0 gives 45; init
     * copies it into the text paints, so changing it later does not resize them.
     */
    var small_text_size: Int = (15 * getResources().getDisplayMetrics().density + 0.5).toInt()
    private var recognitionResult: RecognitionResult? = null
    private val strokeWidth: Int = (2 * getResources().getDisplayMetrics().density).toInt()
    private var hasQuadrangle = false
    private var previewHeight = 0
    private var previewWidth = 0
    private val overlayPaint = Paint()
    private val cornerPaint: Paint
    private val linePaint: Paint
    private val greenTextPaint: Paint
    private val redTextPaint: Paint
    private val topLeft: PointF = PointF()
    private val topRight: PointF = PointF()
    private val bottomLeft: PointF = PointF()
    private val bottomRight: PointF = PointF()

    fun hideQuadrangle() {
        hasQuadrangle = false
    }

    /**
     * updateQuadrangle divides by these values, so until they are non-zero the mapped points come
     * out as Infinity or NaN rather than throwing.
     */
    fun setPreviewSize(newPreviewWidth: Int, newPreviewHeight: Int) {
        this.previewHeight = newPreviewHeight
        this.previewWidth = newPreviewWidth
    }

    /**
     * Preview dimensions are used swapped: x is scaled by view width over previewHeight and y by
     * view height over previewWidth. Example: view 1080x1920, preview 1920x1080, point (540, 960)
     * gives x = 1080*540/1080 = 540 and y = 1920*960/1920 = 960. Points 0 to 3 are taken as
     * top-left, top-right, bottom-right, bottom-left.
     */
    fun updateQuadrangle(quad: Quadrangle) {
        topLeft.x = viewWidth.toFloat() * quad.GetPoint(0).getX().toFloat() / previewHeight
        topLeft.y = viewHeight.toFloat() * quad.GetPoint(0).getY().toFloat() / previewWidth
        topRight.x = viewWidth.toFloat() * quad.GetPoint(1).getX().toFloat() / previewHeight
        topRight.y = viewHeight.toFloat() * quad.GetPoint(1).getY().toFloat() / previewWidth
        bottomRight.x = viewWidth.toFloat() * quad.GetPoint(2).getX().toFloat() / previewHeight
        bottomRight.y = viewHeight.toFloat() * quad.GetPoint(2).getY().toFloat() / previewWidth
        bottomLeft.x = viewWidth.toFloat() * quad.GetPoint(3).getX().toFloat() / previewHeight
        bottomLeft.y = viewHeight.toFloat() * quad.GetPoint(3).getY().toFloat() / previewWidth

        hasQuadrangle = true
    }

    fun setResult(result: RecognitionResult?) {
        recognitionResult = result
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

        greenTextPaint = Paint()
        greenTextPaint.color = Color.GREEN
        greenTextPaint.textSize = small_text_size.toFloat()
        greenTextPaint.textAlign = Paint.Align.LEFT

        redTextPaint = Paint()
        redTextPaint.color = Color.RED
        redTextPaint.textSize = small_text_size.toFloat()
        redTextPaint.textAlign = Paint.Align.LEFT
    }
    /**
     * Draws only the four L-shaped corners of a width by height rectangle centred on the canvas,
     * with every arm width/8 long, vertical arms included.
     */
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

        // Half of one eighth of the width, in whole pixels through integer division: 1080 gives
        // 67.
        val padding = w / 8 / 2

        // For 1080x1920: w*w/h = 607.5, (1920 - 607.5)/2 = 656.25, plus 67 is 723.25, truncated to
        // 723. The top strip then ends at 723 - 67 = 656 and the bottom strip starts at 1920 - 723
        // + 67 = 1264, leaving a 608-pixel clear band.
        val horizontalStripHeight = ((h - 1.0f * w / h * w) / 2 + padding).toInt()

        canvas.drawRect(0f, 0f, w.toFloat(), (horizontalStripHeight - padding).toFloat(), overlayPaint)
        canvas.drawRect(
            0f,
            (h - horizontalStripHeight + padding).toFloat(),
            w.toFloat(),
            h.toFloat(),
            overlayPaint
        )
        // Frame is 85% of the width and 1/1.6 of that high, so a width of 1080 gives 918 by
        // 573.75, centred independently of the strips.
        drawCorners(canvas, (w * 0.85).toFloat(), (w * 0.85 / 1.6).toFloat(), cornerPaint)

        if (hasQuadrangle) {
            canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, linePaint)
            canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, linePaint)
            canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, linePaint)
            canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, linePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

}
