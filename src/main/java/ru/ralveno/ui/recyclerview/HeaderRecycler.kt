/*
 * Adapter for lists that mix AdapterHeaderType items with ordinary ones and supplies sticky
 * headers to the decoration. For a position it walks upward to the closest header item. It then
 * builds a brand-new holder for that item from the same factory map and binds it outside the
 * adapter's normal holder cycle.
 */
package ru.ralveno.ui.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class HeaderRecycler<T : AdapterType>(
    private val genMap: Map<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<T>>,
) : BaseRecyclerViewAdapter<T>(genMap), StickyHeaderInterface {

    override fun isHeader(itemPosition: Int): Boolean =
        itemPosition >= 0 && getItem(itemPosition) is AdapterHeaderType

    // Nearest header at or above the given position, or 0 when there is none
    private fun findHeaderPosition(
        itemPosition: Int
    ): Int {
        var headerPosition = itemPosition
        do {
            if (isHeader(headerPosition)) return headerPosition
            headerPosition--
        } while (headerPosition >= 0)
        return 0
    }

    override fun getStickyHeaderView(
        itemPosition: Int,
        parent: RecyclerView
    ): View {
        val headerPosition = findHeaderPosition(itemPosition)
        val viewType = getItemViewType(headerPosition)
        // A new holder is made on every call, so each drawing pass invokes the factory again.
        val holder = (genMap[viewType]?.invoke(parent)
            ?: throw IllegalArgumentException()).apply {
            bind(getItem(headerPosition))
        }
        return holder.itemView
    }
}
