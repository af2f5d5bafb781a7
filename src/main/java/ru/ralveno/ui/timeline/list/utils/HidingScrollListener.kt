package ru.ralveno.ui.timeline.list.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view listener for hiding any view on scroll
 * Implement "onHide" and "onShow" methods to provide hide/show animations logic
 * "hideThreshold" : The minimum amount of scroll distance before the view is hidden
 */
abstract class HidingScrollListener(private val hideThreshold: Int) : RecyclerView.OnScrollListener() {
    private var scrolledDistance = 0
    private var visible = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The check uses the distance gathered by earlier calls, so the toggle fires one event
        // after the threshold is passed. For example, with threshold 20 and dy 15, then 10, the
        // third call hides.
        if (this.scrolledDistance > this.hideThreshold && this.visible) {
            this.onHide()
            this.visible = false
            this.scrolledDistance = 0
        } else if (this.scrolledDistance < -this.hideThreshold && !this.visible) {
            this.onShow()
            this.visible = true
            this.scrolledDistance = 0
        }

        // Only scrolling towards the other state is counted. Scrolling back does not reduce the
        // distance.
        if (this.visible && dy > 0 || !this.visible && dy < 0) {
            this.scrolledDistance += dy
        }
    }

    /**
     * Called when hide should be executed
     */
    abstract fun onHide()

    /**
     * Called when show should be executed
     */
    abstract fun onShow()
}
