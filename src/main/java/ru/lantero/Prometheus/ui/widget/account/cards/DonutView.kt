/*
 * Draws a two-colour ring for a position in degrees: the first colour covers the arc from twelve
 * o'clock clockwise to the current angle, and the second colour fills the rest. Attributes set the
 * stroke width, the colours and a minimum angle once, at construction. onMeasure makes the view
 * square and calls updateLayout, which sizes an offscreen bitmap and the rectangles used to draw
 * into it and to place it. Each onDraw clears that bitmap, paints both arcs into it and copies it
 * into the padded, centred content area, while setPosition clamps the angle and requests a redraw.
 */
package ru.lantero.Prometheus.ui.widget.account.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.R

class DonutView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Sweep of the first-colour arc in degrees; setPosition keeps it between 0 and 360.
     */
    private var angle = 0f
    /**
     * Smallest non-zero sweep allowed at either end of the ring; see setPosition.
     */
    private var minAngle = 0
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Arc bounds in bitmap coordinates, inset by half the stroke so the whole stroke fits inside
     * the bitmap.
     */
    private var outerRect: RectF? = null
    /**
     * Where the bitmap is placed in the view, offset by padding and centred along the longer side.
     */
    private var contentRect: RectF? = null
    private var arcRect: RectF? = null

    /**
     * Stays null until the first measure pass, and onDraw draws nothing until then.
     */
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null

    private var strokeWidth = 10
    private var ringWidth = 5

    private val firstPaint = Paint()
    private val secondPaint = Paint()

    private var firstColor = ContextCompat.getColor(getContext(), R.color.colorSecondWhite)
    private var secondColor = ContextCompat.getColor(getContext(), R.color.colorSecondDarkGray)

    init {
        readAttributes(context, attrs)
    }

    private fun drawArcs(canvas: Canvas?) {
        // Turning the canvas -90 degrees about the bitmap centre moves drawArc's 0 degrees from
        // three o'clock to twelve o'clock; the matching +90 below restores the canvas, which is
        // reused on every frame.
        canvas?.rotate(-90f, centerX, centerY)
        canvas?.drawArc(outerRect!!, angle, 360 - angle, false, secondPaint)
        // Drawn after the remainder so its round caps lie on top of the second colour at both
        // ends.
        canvas?.drawArc(outerRect!!, 0f, angle, false, firstPaint)
        canvas?.rotate(90f, centerX, centerY)
    }

    /**
     * Example: a 110-pixel square with no padding and strokeWidth 10 gives w = h = d = 100 and dx
     * = dy = 5, so outerRect spans 5..95 inside a 100-pixel bitmap and contentRect places that
     * bitmap at 5..105, centred in the view.
     */
    private fun updateLayout(width: Int, height: Int) {
        if (width == 0) return

        val w = width - paddingLeft - paddingRight - strokeWidth
        val h = height - paddingTop - paddingBottom - strokeWidth
        // Taking the smaller side keeps the ring circular when padding makes the area non-square.
        val d = Math.min(w, h)
        val dx = (w - d + strokeWidth) / 2
        val dy = (h - d + strokeWidth) / 2
        centerX = d / 2f
        centerY = d / 2f

        outerRect = RectF((strokeWidth / 2).toFloat(),
                (strokeWidth / 2).toFloat(),
                (d - strokeWidth / 2).toFloat(),
                (d - strokeWidth / 2).toFloat())

        contentRect = RectF((dx + paddingLeft).toFloat(),
                (dy + paddingTop).toFloat(),
                (dx + paddingLeft + d).toFloat(),
                (dy + paddingTop + d).toFloat())

        val yOffset = -1f
        arcRect = RectF(((d - ringWidth) / 2).toFloat(),
                yOffset,
                ((d + ringWidth) / 2).toFloat(),
                (d / 2).toFloat())

        // A new bitmap is created on every measure pass.
        bitmap = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(bitmap!!)

    }

    private fun initPaints() {
        firstPaint.isAntiAlias = true
        firstPaint.color = firstColor
        firstPaint.strokeWidth = strokeWidth.toFloat()
        firstPaint.strokeCap = Paint.Cap.ROUND
        firstPaint.style = Paint.Style.STROKE

        secondPaint.isAntiAlias = true
        secondPaint.color = secondColor
        secondPaint.strokeWidth = strokeWidth.toFloat()
        secondPaint.strokeCap = Paint.Cap.ROUND
        secondPaint.style = Paint.Style.STROKE
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DonutView)
        // Attribute values are read by their index in the DonutView styleable array, and the
        // current field values serve as defaults.
        strokeWidth = array.getDimensionPixelSize(1, strokeWidth)
        ringWidth = array.getDimensionPixelSize(0, ringWidth)

        minAngle = array.getInteger(3, minAngle)

        firstColor = array.getColor(2, firstColor)
        secondColor = array.getColor(4, secondColor)

        array.recycle()

        // The layout preview never calls setPosition, so a sample sweep is shown.
        if (isInEditMode) {
            angle = 135f
        }

        // Paints are built only after the colours and stroke width have been read.
        initPaints()
    }

    /**
     * Updates the paints directly; the ring changes on the next redraw.
     */
    fun setColors(firstColor: Int, secondColor: Int) {
        this.firstColor = firstColor
        this.secondColor = secondColor
        firstPaint.color = firstColor
        secondPaint.color = this.secondColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bitmap?.let {
            // Clearing the bitmap stops the previous frame's arcs from showing through.
            bitmap!!.eraseColor(Color.TRANSPARENT)
            drawArcs(bitmapCanvas)
            // A null source rect draws the whole bitmap, and contentRect has the same d-by-d size,
            // so no scaling happens.
            canvas.drawBitmap(bitmap!!, null, contentRect!!, null)
        }

    }

    /**
     * Only the width spec is used, so the view is always square, and the layout is recomputed on
     * each measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)

        updateLayout(size, size)
    }

    /**
     * With minAngle 10: 5 becomes 10, 355 becomes 350, and 0 and 360 stay as they are. With
     * minAngle 0, -5 becomes 0 and 400 becomes 360.
     */
    fun setPosition(position: Int) {
        angle = when {
            position != 0 && position < minAngle -> minAngle
            position != 360 && 360 - position < minAngle -> 360 - minAngle
            else -> position
        }.toFloat()
        postInvalidate()
    }

}
