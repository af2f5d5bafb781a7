/*
 * Keeps a RecyclerView's scroll position sensible when the view's height changes. onScrolled
 * records offset, range and extent while scrollState is not idle; scrollState starts at -1, so
 * this also holds before the first state change. onLayoutChange uses that saved snapshot to decide
 * how far to scroll after the bottom edge moves. attach registers both listeners and detach
 * removes them.
 */
package ru.ralveno.ui.auth.chat.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollController : RecyclerView.OnScrollListener(), View.OnLayoutChangeListener {

    private var scrollOffset: Int = 0
    private var scrollRange: Int = 0
    private var scrollExtent: Int = 0
    private var scrollState: Int = -1

    fun attach(view: RecyclerView) {
        view.addOnScrollListener(this)
        view.addOnLayoutChangeListener(this)
    }

    fun detach(view: RecyclerView) {
        view.removeOnScrollListener(this)
        view.removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (v is RecyclerView) {
            if (bottom < oldBottom) {
                // Example: the bottom moves from 1000 to 700, so the list scrolls down by 300 and
                // its lower content stays in view.
                v.smoothScrollBy(0, oldBottom - bottom)
            } else {
                val scrollRange = v.computeVerticalScrollRange()
                val delta = bottom - oldBottom
                if (scrollRange - delta < scrollOffset) {
                    return
                }
                if (scrollRange - v.computeVerticalScrollExtent() < scrollOffset) {
                    // Keeps the viewport's lower edge at the same fraction of the content, e.g. a
                    // saved offset of 800 and extent of 400 over a range of 1600 give 0.75.
                    val progress = (scrollOffset + scrollExtent) / this.scrollRange.toFloat()
                    v.smoothScrollBy(0, (v.computeVerticalScrollRange() * progress - v.computeVerticalScrollExtent()).toInt() - v.computeVerticalScrollOffset())
                    return
                }
                // Otherwise scrolls back by the growth; an unchanged bottom gives a delta of 0 and
                // no movement.
                v.smoothScrollBy(0, -delta)
            }
        } else {
            // Only RecyclerViews are expected here, since attach registers this listener only on a
            // RecyclerView.
            throw RuntimeException("What a hell are you doing?")
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            scrollOffset = recyclerView.computeVerticalScrollOffset()
            scrollRange = recyclerView.computeVerticalScrollRange()
            scrollExtent = recyclerView.computeVerticalScrollExtent()
        }
    }

    companion object {
        private val TAG = RecyclerViewScrollController::class.java.simpleName
    }
}
