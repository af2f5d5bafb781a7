/*
 * Extends the horizontal scroll view so it reports each scroll change and also a single "scroll
 * ended" event once movement settles. Each horizontal change replaces a pending 200 ms task, so
 * the task runs only after changes stop. The touch handler and that task share the touchActive and
 * dragged flags, and between them they decide whether the end is reported when the task runs or
 * when the finger lifts.
 */
package ru.lantero.Prometheus.ui.widget.menu.compat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * Fixed HorizontalScrollView which calls ScrollListener when scroll ENDED.
 */
class HorizontalScrollViewCompat(
    context: Context, attrs: AttributeSet?
) : HorizontalScrollView(context, attrs) {
    private var scrollListener: OnScrollListener? = null
    /**
     * At most one end task is pending; it clears this field itself when it runs.
     */
    private var scrollEndTask: Runnable? = null
    private var touchActive = false
    /**
     * Set by ACTION_MOVE and cleared only by the end task, even while the finger is still down.
     */
    private var dragged = false

    interface OnScrollListener {
        fun onScrolled(scrollView: HorizontalScrollViewCompat, x: Int, y: Int, oldx: Int, oldy: Int)
        fun onScrollEnded(scrollView: HorizontalScrollViewCompat)
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        val dX = Math.abs(oldX - x)
        // Only horizontal movement restarts the timer, so vertical-only changes never lead to
        // onScrollEnded.
        if (dX > 0) {
            // Removing the previous task debounces: during a fling, every frame pushes the end 200
            // ms past the last change.
            if (scrollEndTask != null) {
                removeCallbacks(scrollEndTask)
            }
            scrollEndTask = object : Runnable {
                override fun run() {
                    // A fling after release reports here. If the finger rests for over 200 ms
                    // mid-drag, dragged is cleared without a report and the lift reports instead.
                    if (dragged && !touchActive) {
                        scrollListener?.onScrollEnded(this@HorizontalScrollViewCompat)
                    }
                    dragged = false
                    scrollEndTask = null
                }
            }
            postDelayed(scrollEndTask, 200)
        }

        // Called for every change, including ones with no horizontal movement.
        scrollListener?.onScrolled(this, x, y, oldX, oldY)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                touchActive = true
                dragged = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Fires only when a move happened and the end task has since cleared dragged, so
                // the end is never reported twice.
                if (touchActive && !dragged) {
                    scrollListener?.onScrollEnded(this)
                }
                touchActive = false
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        scrollListener = listener
    }

    fun getOnScrollListener(): OnScrollListener? {
        return scrollListener
    }
}
