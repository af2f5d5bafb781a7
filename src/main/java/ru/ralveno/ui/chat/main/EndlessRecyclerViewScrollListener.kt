/*
 * Calls loadMore while scrolling once few items remain past the last visible one. It then waits
 * until the item count grows before calling it again.
 */
package ru.ralveno.ui.chat.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerViewScrollListener(
    val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0

    var previousTotal = 0
    var loading = true
    val visibleThreshold = 15

    var moreItemsLeft = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        moreItemsLeft = totalItemCount - layoutManager.findLastVisibleItemPosition()
        val itemsLeft = moreItemsLeft

        if (loading && (totalItemCount > previousTotal)) {
            loading = false
            previousTotal = totalItemCount
        }

        // Example: with 50 items and last visible position 36, itemsLeft is 14, which is at most
        // 15, so one load starts; further loads stay blocked until the count exceeds 50.
        if (!loading && (itemsLeft <= visibleThreshold)) {
            loading = true
            loadMore()
        }
    }

    abstract fun loadMore()

}
