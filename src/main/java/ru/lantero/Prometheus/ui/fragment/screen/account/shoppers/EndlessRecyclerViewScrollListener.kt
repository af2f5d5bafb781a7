package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages passed to onLoadMore start at 1 and rise by one per request.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0

    // True if we are still waiting for the last set of data to load.
    private var loading = true

    private var currentPage = 0

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)

        val totalItemCount: Int
        val childItemCount = view.childCount
        totalItemCount = layoutManager.itemCount
        var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        /*
         * Detect if view have finished loading more items
         */
        if (loading) {
            // The item count grew, so the last load has finished
            if (totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
        }

        /*
         * Request the next page when the end of the list is close
         */
        if (!loading) {
            // At most 5 items are left past the visible ones

            if (totalItemCount - childItemCount <= firstVisibleItem + 5) {
                // With 40 items, 10 children and firstVisibleItem 25, 40 - 10 <= 25 + 5 holds, so
                // the next page is requested.
                currentPage++
                onLoadMore(currentPage)
                // Stays set until the item count grows past previousTotalItemCount, so a load that
                // adds no items blocks any further request.
                loading = true
            }
        }
    }

    abstract fun onLoadMore(page: Int)

    companion object {
        private var TAG = EndlessRecyclerViewScrollListener::class.java.simpleName
    }
}
