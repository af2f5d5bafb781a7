/*
 * Draws a pie or ring chart on a Canvas from a list of percentages, with an optional centre disc
 * and a description text. Property setters call invalidate (emptyColor only while the empty state
 * shows), and those that change painting first refresh arcPaint or textPaint, so onDraw reads
 * current settings. onSizeChanged fixes a square drawing area from the smaller view side, which
 * both drawing paths use. onDraw picks the empty state, filled wedges covered by the centre disc,
 * or stroked arcs when rounded is on. Attributes are read in init after the paints are first
 * configured.
 */
package ru.ralveno.ui.timeline.widgets.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import java.util.UUID
import ru.ralveno.timeline.R

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    /**
     * Set in onSizeChanged to the smaller of width and height; used as the side of bounds and to
     * size the centre disc.
     */
    private var radius = 0f

    private var showSample = false

    /**
     * Switches between stroked arcs with round caps and filled wedges; the setter reapplies the
     * paint style.
     */
    private var rounded = false
        set(value) {
            field = value
            updatePaintStyle()
            invalidate()
        }

    @ColorInt
    var centerColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Degrees cut from the end of each segment, leaving a gap before the next; e.g. 25% sweeps
     * 90°, and an offset of 2 draws 88°.
     */
    var lineOffsetAngle = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Stroke width in pixels, used only in rounded mode, where arcs are drawn inset by half of it.
     */
    var strokeWidth = 20F
        set(value) {
            field = value
            updatePaintStyle()
            invalidate()
        }

    /**
     * Angle in degrees where the first segment begins; Canvas measures 0 at three o'clock,
     * increasing clockwise.
     */
    var startAngle = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val arcPaint: Paint = Paint()

    private val textPaint: Paint = Paint()

    /**
     * Square anchored at the top-left with side radius; it is replaced in onSizeChanged, so it
     * stays empty until the first layout.
     */
    private var bounds: RectF = RectF()

    private val strokeBounds: RectF = RectF()

    var data: List<ChartData>? = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * readAttributes always overwrites this default, with null when the attribute is absent.
     */
    @ColorInt
    var emptyColor: Int? = 0
        set(value) {
            field = value
            if (data.isNullOrEmpty()) {
                invalidate()
            }
        }

    var descriptionTextSize = 14F
        set(value) {
            field = value
            updateTextPaint()
            invalidate()
        }

    var description: String = "Test description"
        set(value) {
            field = value
            invalidate()
        }

    init {
        updateTextPaint()
        updatePaintStyle()
        readAttributes(context, attrs)
        // initDefaults runs after readAttributes, so showSample is already known; it then
        // reapplies both paints.
        initDefaults()
    }

    private fun drawEmpty(canvas: Canvas, emptyColor: Int) {
        // Forces filled wedges even in rounded mode; the updatePaintStyle call afterwards restores
        // the mode's style for later draws.
        arcPaint.style = Paint.Style.FILL
        // A single 100% item sweeps the full 360°, minus lineOffsetAngle.
        drawRing(
            canvas,
            listOf(
                ChartData(UUID.randomUUID().toString(), emptyColor, 100f)
            )
        )
        updatePaintStyle()
    }

    private fun drawRing(canvas: Canvas, chartData: List<ChartData>?) {
        chartData ?: return
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        var lastStartAngle = startAngle
        chartData.forEach { item ->
            val sweepAngle = item.percent * 3.6f
            arcPaint.color = item.color
            // useCenter true draws wedges out from the centre; the start advances by the full
            // sweep below, so the offset becomes a gap.
            canvas.drawArc(bounds, lastStartAngle, sweepAngle - lineOffsetAngle, true, arcPaint)
            lastStartAngle += sweepAngle
        }
        arcPaint.color = centerColor
        // bounds starts at 0,0, so half its right and bottom is its centre. The disc radius is
        // 0.75 of half the side (side 200 gives 75), covering the inner wedges so a ring remains.
        canvas.drawCircle(
            bounds.right / 2,
            bounds.bottom / 2,
            (radius / 2.0f) * 0.75f,
            arcPaint
        )
        if (description.isNotEmpty()) {
            val x = bounds.centerX() - textPaint.measureText(description) / 2
            // y is the text baseline at the ring's mid-height, so the text sits slightly above centre.
            canvas.drawText(description, x, bounds.centerY(), textPaint)
        }
    }

    private fun drawStrokedRing(canvas: Canvas) {
        data?.let { chartData ->
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            // Insetting by half the stroke keeps the stroke, which is centred on the arc path,
            // inside bounds.
            strokeBounds.set(bounds)
            strokeBounds.inset(strokeWidth / 2, strokeWidth / 2)
            var lastStartAngle = startAngle
            chartData.forEach { item ->
                arcPaint.color = item.color
                val sweepAngle = item.percent * 3.6f - lineOffsetAngle
                // Round caps extend each arc by half the stroke width past both ends, so a small
                // lineOffsetAngle may leave caps touching rather than a visible gap.
                canvas.drawArc(strokeBounds, lastStartAngle, sweepAngle, false, arcPaint)
                // Adding the offset back advances by the item's full share, so the next segment
                // starts where its own share begins.
                lastStartAngle += (sweepAngle + lineOffsetAngle)
            }
            // This path draws no centre disc; stroked arcs already leave the middle empty.
            if (description.isNotEmpty()) {
                val x = bounds.centerX() - textPaint.measureText(description) / 2
                canvas.drawText(description, x, bounds.centerY(), textPaint)
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.L2, 0, 0
        )
        try {
            // Assigns only a differing color, avoiding an extra invalidate.
            typedArray.getColor(R.styleable.M2, centerColor)
                .takeIf { it != centerColor }
                ?.let {
                    centerColor = it
                }
            showSample = typedArray.getBoolean(R.styleable.Q2, false)
            typedArray.getBoolean(R.styleable.R2, rounded)
                .takeIf { it != rounded }
                ?.let {
                    rounded = it
                }

            // An absent attribute yields null, which turns the empty-state drawing off.
            emptyColor =
                if (typedArray.hasValue(R.styleable.P2)) {
                    typedArray.getColor(R.styleable.P2, 0)
                } else {
                    null
                }
            lineOffsetAngle =
                typedArray.getFloat(R.styleable.S2, 0f)
            description =
                typedArray.getString(R.styleable.N2) ?: ""
            startAngle =
                typedArray.getFloat(R.styleable.T2, 0f)
            // getDimensionPixelOffset truncates to whole pixels, and the fallback 10 is taken as
            // pixels.
            strokeWidth =
                typedArray.getDimensionPixelOffset(
                    R.styleable.U2,
                    10
                ).toFloat()
            // The fallback 14 is likewise in pixels, not scaled units.
            descriptionTextSize =
                typedArray.getDimensionPixelOffset(
                    R.styleable.O2,
                    14
                ).toFloat()
        } finally {
            typedArray.recycle()
        }
    }

    private fun updatePaintStyle() {
        arcPaint.isAntiAlias = true
        if (rounded) {
            arcPaint.strokeWidth = strokeWidth
            arcPaint.strokeCap = Paint.Cap.ROUND
            arcPaint.style = Paint.Style.STROKE
        } else {
            arcPaint.strokeCap = Paint.Cap.BUTT
            arcPaint.style = Paint.Style.FILL
        }
    }

    private fun updateTextPaint() {
        textPaint.color = Color.BLACK
        textPaint.textSize = descriptionTextSize
    }

    private fun initDefaults() {
        if (showSample) {
            data = arrayOf(
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#0065F2"), 40f),
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#FD916F"), 30f),
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#36C882"), 15f),
                ChartData(UUID.randomUUID().toString(), Color.parseColor("#FEBB10"), 15f)
            ).toList()
        }
        updatePaintStyle()
        updateTextPaint()
    }

    override fun onDraw(canvas: Canvas) {
        // Empty, null or all-zero data shows the empty ring when emptyColor is set. Otherwise it
        // falls through: in filled mode, null data draws nothing and an empty list draws only the
        // centre disc and description.
        if (data.isNullOrEmpty() || data!!.sumOf { it.percent.toDouble() } == 0.0) {
            emptyColor?.let {
                drawEmpty(canvas, it)
                return
            }
        }
        if (rounded) {
            drawStrokedRing(canvas)
        } else {
            drawRing(canvas, data)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // For example, a 300×200 view gives radius 200 and a 200×200 square at the left, so the
        // chart is not centred along the wider axis.
        radius = if (width > height) height.toFloat() else width.toFloat()
        bounds = RectF(0F, 0F, radius, radius)
    }
}
