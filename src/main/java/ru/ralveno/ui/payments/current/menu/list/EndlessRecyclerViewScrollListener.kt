package ru.ralveno.ui.payments.current.menu.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore once per threshold crossing, then blocks further calls until the item count
 * grows.
 */
abstract class EndlessRecyclerViewScrollListener(layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotal = 0
    private var loading = true
    private val startingPageIndex = 0
    /**
     * Kept as the general type. onScrolled picks the position lookup by runtime class.
     */
    private var layoutManager: RecyclerView.LayoutManager

    init {
        this.layoutManager = layoutManager
    }

    /**
     * Returns the largest per-span last position, or 0 for an empty array. Example: [7, 9, 8]
     * gives 9.
     */
    private fun getLastVisiblePosition(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = layoutManager.itemCount
        // Any other layout manager leaves lastVisibleItemPosition at 0, which triggers loading
        // whenever the list holds fewer than visibleThreshold items.
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                lastVisibleItemPosition = getLastVisiblePosition(
                    (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                )
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition =
                    (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition =
                    (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }
        // If the total item count has dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            currentPage = startingPageIndex
            previousTotal = totalItemCount
            // An empty list keeps loading true, so the next rise in count is taken as the first
            // page arriving.
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Example: threshold 5 with 20 items triggers once the last visible position reaches
            // 16, since 16 + 5 > 20.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            // Stays true until totalItemCount exceeds previousTotal, so a slow load is never
            // requested twice.
            loading = true
        }
    }

    /**
     * Restarts page numbering at startingPageIndex and waits for the next count increase as the
     * first load.
     */
    fun resetState() {
        currentPage = startingPageIndex
        previousTotal = 0
        loading = true
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
