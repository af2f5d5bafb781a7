/*
 * Scroll listener that forwards a RecyclerView's scroll-state changes as RVPageScrollState objects
 * and, on every scroll, reports each on-screen item with its centre and its distance from the
 * screen's centre. It registers itself with the list at construction. The VisiblePageState objects
 * are preallocated and reused, and the list passed to onVisiblePagesChange is cleared right after
 * the call, so listeners must copy anything they need to keep.
 */
package ru.ralveno.ui.widget.recyclerpager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class PagerSnapScrollListener(
    private val recyclerView: RecyclerView,
    private val externalListener: PagerStateListener,
    maxPages: Int
) : RecyclerView.OnScrollListener() {

    companion object {
        /**
         * Indexed by RecyclerView's scroll-state constants: idle 0, dragging 1, settling 2.
         */
        private val states = listOf(RVPageScrollState.Idle(), RVPageScrollState.Dragging(), RVPageScrollState.Settling())
    }

    private val visiblePages: MutableList<VisiblePageState> = ArrayList(maxPages)
    private val pageStates: MutableList<VisiblePageState>

    init {
        // One reusable state per slot; the slot is the item's offset from the first visible
        // position.
        pageStates = (0 until maxPages).map {
            VisiblePageState(0, recyclerView, 0, 0, 0f)
        }.toMutableList()

        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        externalListener.onScrollStateChange(states[newState])
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()

        val resources = recyclerView.context.resources.displayMetrics
        val screenWidth = resources.widthPixels
        val centerX = screenWidth / 2

        if (firstVisibleItemPosition <= lastVisibleItemPosition) {
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val view: View = layoutManager.findViewByPosition(i) ?: continue

                val viewWidth = view.measuredWidth
                val viewX = view.x

                // The item is not on screen.
                if (viewX + viewWidth < 0 || viewX > screenWidth) continue

                val halfWidth = viewWidth / 2f
                val viewCenterX: Int = (viewX + viewWidth / 2f).toInt()
                val distanceToSettledPx = viewCenterX - centerX
                // Ratio against the screen centre: on a 1080 px screen, a 1080 px item at x 0
                // gives 1.0, and at x -540 gives 0.5.
                val distanceToSettled = (viewCenterX + halfWidth) / (centerX + halfWidth)

                val visibleState = pageStates[i - firstVisibleItemPosition]

                visibleState.index = i
                visibleState.view = view
                visibleState.viewCenterX = viewCenterX
                visibleState.distanceToSettledPixels = distanceToSettledPx
                visibleState.distanceToSettled = distanceToSettled

                visiblePages.add(visibleState)
            }
        }

        externalListener.onVisiblePagesChange(visiblePages)
        visiblePages.clear()
    }
}
