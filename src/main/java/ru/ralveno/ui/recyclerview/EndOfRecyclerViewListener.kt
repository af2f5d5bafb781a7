/*
 * Scroll listener that fires one callback when a downward scroll reaches the list end and another
 * when an upward scroll shows the first item.
 */
package ru.ralveno.ui.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndOfRecyclerViewListener(
    private val onReachedTopListener: () -> Unit = { },
    private val onReachedBottomListener: () -> Unit = { }
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Any layout manager that is not a LinearLayoutManager makes this cast throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val size = layoutManager.childCount
        val count = layoutManager.itemCount
        val current = layoutManager.findFirstVisibleItemPosition()
        when {
            // Example: 5 attached children, first visible 15, 20 items gives 5+15 >= 20, so it
            // fires on every downward scroll event there.
            dy > 0 && size + current >= count -> onReachedBottomListener()
            dy < 0 && current == 0 -> onReachedTopListener()
        }
    }
}
