/*
 * Sizes a wrap-content ViewPager to the measured height of one child, chosen by currentPosition,
 * so the pager's height follows whichever page is chosen.
 */
package ru.lantero.Prometheus.ui.widget

import android.util.AttributeSet
import android.content.Context
import androidx.viewpager.widget.ViewPager

/**
 * Кастомизованная реализация ViewPager, которая позволяет задавать для элементов в пагинаторе разную высоту
 */
class DynamicPageHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(
    context, attrs
) {

    /**
     * This is used as a child index when measuring; nothing here updates it or requests a new
     * layout.
     */
    var currentPosition: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var measuredHeight = heightMeasureSpec

        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {

            val view = this.getChildAt(currentPosition)

            // The child is measured with an unspecified height so it reports its full height; if
            // there is no child, the height is 0.
            view?.measure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            measuredHeight = MeasureSpec.makeMeasureSpec(
                view?.measuredHeight ?: 0, MeasureSpec.EXACTLY
            )
        }

        super.onMeasure(widthMeasureSpec, measuredHeight)
    }
}
