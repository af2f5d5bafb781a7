/*
 * Draws one horizontal dashed line through the vertical centre of the view. The constructor reads
 * stroke width, dash lengths and colour from XML attributes into fields. applyPaint then builds
 * the Paint once from those fields, and draw and onMeasure only read them. Height wraps to the
 * stroke plus vertical padding unless the parent fixes it.
 */
package ru.lantero.Prometheus.ui.widget.creditCalculator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ru.lantero.Prometheus.R

class DahsedLineView : View {

    /**
     * Pixel defaults, kept when attrs is null or an attribute is absent.
     */
    private var strokeWidth: Int = 5
    private var dashOff: Int = 5
    private var dashOn: Int = 5
    private var color: Int = Color.BLACK

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        loadAttributes(attrs, 0, 0)
    }

    /**
     * styleResId is passed as the default style attribute. The constructor passes 0 for both, so
     * no default style is applied.
     */
    private fun loadAttributes(attrs: AttributeSet?, styleResId: Int, defStyleRes: Int) {
        attrs?.let { set ->
            val array = context.obtainStyledAttributes(set, R.styleable.DahsedLineView, styleResId, defStyleRes)

            // Each read falls back to the field's current value. The indices are positions in the
            // DahsedLineView styleable array.
            strokeWidth = array.getDimensionPixelSize(3, strokeWidth)
            dashOff = array.getDimensionPixelSize(1, dashOff)
            dashOn = array.getDimensionPixelSize(2, dashOn)
            color = array.getColor(0, color)

            array.recycle()
        }

        // Runs even when attrs is null, so the paint always reflects the current fields.
        applyPaint()
    }

    private fun applyPaint() {
        // DashPathEffect takes the lengths in on, off order. With 5 and 5, it draws a 5px dash
        // followed by a 5px gap.
        val array = floatArrayOf(dashOn.toFloat(), dashOff.toFloat())

        paint.style = Paint.Style.STROKE
        paint.color = color
        // Round caps extend every dash by half the stroke width at both ends, so dashes look
        // longer and gaps shorter than the set values.
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeWidth.toFloat()
        paint.pathEffect = DashPathEffect(array, 0f)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val width = width
        val height = height

        // Integer division before conversion, so a height of 11 gives a centre of 5.
        val centerY: Float = height.div(2).toFloat()

        // Insetting both ends by strokeWidth keeps the round end caps inside the view. Width 100
        // with stroke 5 draws from 5 to 95.
        canvas.drawLine(strokeWidth.toFloat(), centerY,width.minus(strokeWidth).toFloat(), centerY, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Natural height. With a stroke of 5 and no padding, this is 5.
        var contentHeight: Int = strokeWidth + (paddingBottom + paddingTop)

        val widthModeSpec: Int = MeasureSpec.getMode(widthMeasureSpec)
        val widthSizeSpec: Int = MeasureSpec.getSize(widthMeasureSpec)

        val heightModeSpec: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSizeSpec: Int = MeasureSpec.getSize(heightMeasureSpec)

        var layoutHeight: Int

        var layoutWidth: Int

        when(heightModeSpec) {
            MeasureSpec.EXACTLY -> layoutHeight = heightSizeSpec
            // Uses the content height unless the parent's limit is smaller.
            MeasureSpec.AT_MOST -> layoutHeight = Math.min(contentHeight, heightSizeSpec)
            MeasureSpec.UNSPECIFIED -> layoutHeight = contentHeight
            else -> layoutHeight = contentHeight
        }

        when(widthModeSpec) {
            MeasureSpec.EXACTLY -> layoutWidth = widthSizeSpec
            MeasureSpec.AT_MOST -> layoutWidth = Math.min(Int.MAX_VALUE, widthSizeSpec)
            else -> layoutWidth = Math.max(suggestedMinimumWidth, widthSizeSpec)
        }

        setMeasuredDimension(layoutWidth, layoutHeight)
    }
}
