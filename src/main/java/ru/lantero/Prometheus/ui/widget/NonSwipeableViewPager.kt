/*
 * A ViewPager whose swiping can be switched off: while swipeDisabled is set, both touch handlers
 * return false, so no drag is intercepted or consumed.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet?)
    : ViewPager(context, attrs) {

    /**
     * Starts disabled; setDisable(false) restores normal ViewPager swiping.
     */
    private var swipeDisabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeDisabled) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeDisabled) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setDisable(disable: Boolean) {
        swipeDisabled = disable
    }
}
