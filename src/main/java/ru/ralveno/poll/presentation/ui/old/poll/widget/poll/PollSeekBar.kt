/*
 * A SeekBar that draws a number label below each step. setRange maps minValue..maxValue onto
 * progress 0..max. The first onDraw computes one x position per step into tickX, and every draw
 * writes labels at those positions. The bottom padding of labelOffset reserves the space the
 * labels are drawn in.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import ru.ralveno.poll.R
import ru.ralveno.utils.CommonUtilities

internal class PollSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0): AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.poll_seek_bar_label)
        textSize = CommonUtilities.dpToPx(14f, context).toFloat()
    }

    /**
     * Filled only on the first onDraw and never recalculated, so later range or size changes keep
     * the earlier positions.
     */
    private val tickX = mutableListOf<Int>()
    private var labelOffset = CommonUtilities.dpToPx(26f, context)
    private var minValue = 0
    private var maxValue = 10

    init {
        setPadding(CommonUtilities.dpToPx(4f, context), 0, CommonUtilities.dpToPx(4f, context), labelOffset)
    }

    private fun drawLabels(canvas: Canvas?) {
        if (tickX.isNotEmpty()) {
            // Index i of tickX matches label minValue + i, since both have max + 1 entries after
            // setRange.
            val labels = (minValue..maxValue).toList()
            tickX.forEachIndexed { index, x ->
                canvas?.drawText(
                    labels.getOrNull(index).toString(),
                    x.toFloat(),
                    (height / 2 + labelOffset).toFloat(),
                    paint
                )
            }
        }
    }

    fun setRange(minValue: Int, maxValue: Int) {
        max = maxValue - minValue
        this.minValue = minValue
        this.maxValue = maxValue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tickX.isEmpty()) {
            val thumbWidth = thumb.intrinsicWidth / 2
            val width = measuredWidth - (CommonUtilities.dpToPx(4f, context) * 2)
            val center = (max) / 2.0
            (0..max).forEach {
                val bounds = Rect()
                // Only the first character of the number is measured, so "10" is measured as "1".
                paint.getTextBounds(it.toString(), 0, 1, bounds)
                // Pulls edge labels toward the middle by half the thumb minus half the text width.
                // Example: thumbWidth 20, text width 10, max 10, center 5. Tick 0 shifts +15, tick
                // 5 shifts 0 and tick 10 shifts -15.
                val marginWithThumb = ((thumbWidth - bounds.width() / 2) * (center - it) / center).toInt()
                // The width excludes the 4dp padding on each side and uses integer division. For
                // example, 400 px wide with max 10 gives 40 px per step.
                val marginWithoutThumb = (width * it) / max
                val offset = marginWithoutThumb + marginWithThumb
                tickX.add(offset)
            }
        }
        drawLabels(canvas)
    }

    companion object
}
