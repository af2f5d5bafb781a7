/*
 * Sizes a ViewPager to the height of its tallest page, pads its sides so neighbouring pages peek
 * in, and can ignore touch. onMeasure measures three times in turn: the pager with the incoming
 * specs, each child with free height, then the pager again with the tallest height fixed. The
 * width from that last pass sets padding and page margin. setPreviewFraction and setDisable only
 * store values, which later measure and touch events read.
 */
package ru.lantero.Prometheus.ui.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class WrapHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Share of measured width used as left and right padding. Example: width 1000 and fraction 0.1
     * give padding 100 on each side and pageMargin 25.
     */
    private var previewFraction: Float = 1f
    private var disabled = false

    /**
     * When disabled, returning false here and in onTouchEvent means the pager neither intercepts
     * nor consumes swipes, so child views still get the events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        when(disabled) {
            true -> false
            else -> super.onInterceptTouchEvent(ev)
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        when (disabled) {
            true -> false
            else -> super.onTouchEvent(ev)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The pager takes the height of its tallest page
        var maxHeight = 0
        for(i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED height lets each page report its natural height instead of one capped by
            // the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val height = child.measuredHeight
            if(height > maxHeight) {
                maxHeight = height
            }
        }
        val heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        // This second pass fixes the height and yields the measuredWidth read below.
        super.onMeasure(widthMeasureSpec, heightSpec)

        val margin = Math.round(measuredWidth.times(previewFraction))
        setPadding(
            margin,
            paddingTop,
            margin,
            paddingBottom
        )
        // Gap between pages is a quarter of the side padding, using integer division.
        pageMargin = margin.div(4)
    }

    fun setDisable(enable: Boolean) {
        disabled = enable
    }

    fun setPreviewFraction(fraction: Float) {
        this.previewFraction = fraction
    }

}
