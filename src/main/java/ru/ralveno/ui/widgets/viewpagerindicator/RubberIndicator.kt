package ru.ralveno.ui.widgets.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of page dots, the current page's dot drawn larger.
 */
class RubberIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt() }
    private val radius = 4 * resources.displayMetrics.density
    private var count = 0
    private var position = 0

    fun setCount(count: Int) {
        this.count = count
        position = position.coerceIn(0, (count - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    fun updatePosition(position: Int) {
        this.position = position.coerceIn(0, (count - 1).coerceAtLeast(0))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * radius * 4).toInt() + paddingLeft + paddingRight
        val height = (radius * 4).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        for (i in 0 until count) {
            val cx = paddingLeft + radius * 2 + i * radius * 4
            canvas.drawCircle(cx, cy, if (i == position) radius * 1.5f else radius, paint)
        }
    }
}
