/*
 * Draws a pie or ring chart straight onto a Canvas from a list of ChartData, turning each percent
 * into a sweep of 3.6 degrees per point. Each public property setter stores its value and calls
 * invalidate, so onDraw repaints from the current state. The strokeWidth setter also reconfigures
 * the arc Paint, and the descriptionTextSize setter reconfigures the text Paint. onSizeChanged
 * must run before drawing, because it sets the square bounds that every arc uses. When there is no
 * usable data, onDraw substitutes one full circle in emptyColor.
 */
package ru.ralveno.ui.widgets.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import java.util.UUID

class PieChart(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    //region Property
    
    private lateinit var arcBounds: RectF
    private var arcPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    /**
     * Colour of the circle painted over the middle of the filled wedges; the default 0 is fully
     * transparent, so no visible hole appears until it is set.
     */
    @ColorInt
    var centerColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    
    @ColorInt
    var emptyColor: Int? = null
        set(value) {
            field = value
            if (data.isNullOrEmpty()) {
                invalidate()
            }
        }
    
    /**
     * Holds the smaller view side; the arcs use it as the side length of their bounds, so it acts
     * as the full diameter.
     */
    private var radius: Float = 0f      // Радиус диаграммы
    // Отображается в виде кольца (true) или сегментов круга(false)
    private var rounded: Boolean = false
        set(value) {
            field = value
            updatePaint()
            invalidate()
        }
    
    var description: String = ""
        set(value) {
            field = value
            invalidate()
        }
    
    var data: List<ChartData>? = null
        set(value) {
            field = value
            invalidate()
        }
    
    /** Размер шрифта надписи внутри диаграммы */
    var descriptionTextSize: Float = 0f
        set(value) {
            field = value
            
            updateTextPaint()
            invalidate()
        }
    
    /**
     * Degrees cut from the end of each segment's sweep, which leaves a gap before the next
     * segment.
     */
    var lineOffsetAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    
    var strokeWidth: Float = 0f
        set(value) {
            field = value
            updatePaint()
            invalidate()
        }
    
    var startAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    //endregion
    
    
    public override fun onDraw(canvas: Canvas) {
        val emptyColor: Int? = emptyColor
        // Sum of all percents, used only to decide whether there is anything to draw; for example,
        // 30 and 70 give 100.0, while an empty list gives null.
        val totalValue: Double? = data?.takeIf { it.isNotEmpty() }?.fold(0.0) { acc, item -> acc + item.percent }
        
        if (totalValue == null || totalValue == 0.0) {
            // If emptyColor is null, drawing falls through to the normal path with whatever data
            // holds.
            emptyColor?.let {
                drawEmpty(canvas, it)
                return
            }
        }
        
        if (rounded) {
            drawRoundedSegments(canvas)
            return
        }
        drawSegments(canvas, data)
    }
    
    /**
     * The smaller side is kept: a 300 by 200 view gives 200, and the arc bounds become a square
     * from 0 to 200 anchored at the top-left corner.
     */
    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        
        //Определяем размер радиуса, если ширина больше то выбираем высоту в противном случае ширину
        radius = if (width > height) height.toFloat() else width.toFloat()
        //Определяем границы диаграммы
        arcBounds = RectF(0f, 0f, radius, radius)
    }
    
    
    // region Private
    private fun drawEmpty(canvas: Canvas, @ColorInt colorInt: Int) {
        // The placeholder reuses wedge drawing with one 100 percent entry, which is a 360 degree
        // sweep; the random id only fills the constructor.
        drawSegments(canvas, listOf(ChartData(UUID.randomUUID().toString(), colorInt, 100f)))
    }
    
    private fun drawSegments(canvas: Canvas, data: List<ChartData>?) {
        if (data == null) return
        
        var start = startAngle
        for (item in data) {
            // For example, 25 percent gives 90 degrees.
            val angle: Float = item.percent * 3.6f
            arcPaint.color = item.color
            // useCenter true draws a filled wedge. The sweep is shortened by lineOffsetAngle, but
            // start advances by the full angle, so with an offset of 2 a 25 percent segment covers
            // 88 degrees and the next one starts 90 degrees later.
            canvas.drawArc(arcBounds, start, angle - lineOffsetAngle, true, arcPaint)
            start += angle
        }
        arcPaint.color = centerColor
        
        // The circle sits at the centre of the bounds with 0.75 of their half size; bounds of 200
        // give a hole of radius 75 inside wedges of radius 100, which turns the pie into a ring.
        canvas.drawCircle(arcBounds.right / 2, arcBounds.bottom / 2, radius / 2f * .75f, arcPaint)
        
        val width = width.toFloat()
        val height = height.toFloat()
        if (description.isNotEmpty()) {
            // The text is centred horizontally; height / 2 sets the baseline, so the glyphs sit
            // just above the vertical middle.
            val textWidth = width / 2 - textPaint.measureText(description) / 2
            canvas.drawText(description, textWidth, height / 2, textPaint)
        }
    }
    
    private fun drawRoundedSegments(canvas: Canvas) {
        data?.let {
            val width = width.toFloat()
            val height = height.toFloat()
            
            var start = startAngle
            for (item in it) {
                arcPaint.color = item.color
                val angle = (item.percent * 3.6f) - lineOffsetAngle /* 360f / 100f */
                // useCenter false with a stroke paint draws only a band along the outline, not a
                // wedge.
                canvas.drawArc(arcBounds, start, angle, false, arcPaint)
                
                // Adding the offset back moves start by the full segment angle, which keeps the
                // gap at each segment's end.
                start += angle + lineOffsetAngle
            }
            if (description.isNotEmpty()) {
                val textWidth = width / 2 - textPaint.measureText(description) / 2
                canvas.drawText(description, textWidth, height / 2, textPaint)
            }
        }
    }
    
    private fun updatePaint() {
        arcPaint.isAntiAlias = true
        // Rounded mode strokes the arcs at strokeWidth with round caps; otherwise the arcs are
        // filled with flat ends.
        if (rounded) {
            arcPaint.strokeWidth = strokeWidth
            arcPaint.strokeCap = Paint.Cap.ROUND
            arcPaint.style = Paint.Style.STROKE
        }
        else {
            arcPaint.strokeCap = Paint.Cap.BUTT
            arcPaint.style = Paint.Style.FILL
        }
    }
    
    private fun updateTextPaint() {
        // The text colour is always black; only the size can be configured.
        textPaint.color = Color.BLACK
        textPaint.textSize = descriptionTextSize
    }
    // endregion
}
