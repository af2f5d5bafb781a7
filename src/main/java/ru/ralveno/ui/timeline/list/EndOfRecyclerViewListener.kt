/*
 * Scroll listener that calls its listener once the end of the list is on screen during a downward
 * scroll. After that it stops checking, because bottomReached stays true.
 */
package ru.ralveno.ui.timeline.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndOfRecyclerViewListener : RecyclerView.OnScrollListener() {
    private var bottomReached = false

    /**
     * Must be assigned before a downward scroll first reaches the end, or the lateinit access
     * throws.
     */
    lateinit var listener: OnReachedBottomListener

    interface OnReachedBottomListener {
        fun onReachedBottom()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !bottomReached) {
            recyclerView.layoutManager?.let { lm ->
                lm as LinearLayoutManager?
                lm?.apply {
                    val visibleViewCount = lm.childCount
                    val pastVisibleItemCount = lm.findFirstVisibleItemPosition()
                    val totalItemCount = lm.itemCount

                    // Visible children plus the first visible position reaching the item count
                    // means the end is shown, for example 5 + 15 >= 20.
                    if (visibleViewCount + pastVisibleItemCount >= totalItemCount) {
                        bottomReached = true
                        listener.onReachedBottom()
                    }
                }
            }
        }
    }
}
