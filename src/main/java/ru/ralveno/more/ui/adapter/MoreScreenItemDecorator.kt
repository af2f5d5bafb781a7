/*
 * Adds horizontal offsets only to items whose view type is MoreWidgetAdapterType.viewType, chosen
 * by the type of the next adapter item. A widget followed by another widget gets 16dp left and
 * 12dp right. A widget followed by anything else gets 16dp right. Other items, the last item and
 * unbound views keep the offsets RecyclerView passed in.
 */
package ru.ralveno.more.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.more.ui.delegate.MoreWidgetAdapterType
import ru.ralveno.utils.extensions.dpToPx

class MoreScreenItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, for example while it is
        // being removed, so there is no item to look at.
        if (position < 0) return
        val adapter = parent.adapter ?: return
        // The last item has no neighbour, and returning here also keeps position + 1 within the
        // adapter's range.
        if (position == adapter.itemCount - 1) return
        val currentViewType = adapter.getItemViewType(position)
        val nextViewType = adapter.getItemViewType(position + 1)
        if (currentViewType == MoreWidgetAdapterType.viewType &&
            nextViewType == MoreWidgetAdapterType.viewType
        ) {
            outRect.right = 12.dpToPx()
            outRect.left = 16.dpToPx()
        }
        // This condition and the one above are mutually exclusive, so at most one set of offsets
        // is applied to an item.
        if (currentViewType == MoreWidgetAdapterType.viewType &&
            nextViewType != MoreWidgetAdapterType.viewType
        ) {
            outRect.right = 16.dpToPx()
        }
    }
}
