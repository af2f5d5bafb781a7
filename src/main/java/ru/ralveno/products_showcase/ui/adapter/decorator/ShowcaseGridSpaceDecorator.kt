/*
 * Sets the vertical gap above each showcase list item from its adapter view type. Headers get a
 * large gap except at the very top. Horizontal banners and their placeholders get a fixed gap.
 * Action banners and their placeholders get a gap that depends on the type of the item before
 * them. Any other type, including the case with no adapter, gets no offset.
 */
package ru.ralveno.products_showcase.ui.adapter.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemActionBannerAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemHeaderAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.ItemHorizontalBannerAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderActionProductAdapterType
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderHorizontalProductAdapterType
import ru.ralveno.utils.extensions.dp

internal class ShowcaseGridSpaceDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // A negative position means the view has no adapter position, for example while it is
        // being removed, so no offset is set.
        if (position < 0) return

        // With no adapter this is null, which falls through to the zero-offset branch.
        val viewType = parent.adapter?.getItemViewType(position)
        when (viewType) {
            ItemHeaderAdapterType.VIEW_TYPE -> applyHeaderSpacing(position, outRect)
            ItemHorizontalBannerAdapterType.VIEW_TYPE, PlaceholderHorizontalProductAdapterType.viewTypeConstant -> applyDefaultSpacing(
                outRect
            )

            ItemActionBannerAdapterType.VIEW_TYPE, PlaceholderActionProductAdapterType.viewTypeConstant -> applyBannerSpacing(
                position, parent, outRect, view, state
            )

            else -> outRect.set(0, 0, 0, 0)
        }
    }

    private fun applyHeaderSpacing(position: Int, outRect: Rect) {
        // The first item gets no gap, so a leading header sits flush with the top of the list.
        if (position == 0) {
            outRect.set(0, 0, 0, 0)
        } else {
            // Only the top offset is set; the other sides are left as they came in.
            outRect.top = 32.dp
        }
    }

    private fun applyDefaultSpacing(outRect: Rect) {
        outRect.top = 14.dp
    }

    private fun applyBannerSpacing(
        position: Int,
        parent: RecyclerView,
        outRect: Rect,
        view: View,
        state: RecyclerView.State
    ) {
        val prevPosition = position - 1
        // Only positions 2 and up look at the previous item. Positions 0 and 1 go to the base
        // implementation, which clears the offsets to zero.
        if (prevPosition > 0) {
            val prevViewType = parent.adapter?.getItemViewType(prevPosition)
            // Only a real action banner before this item gives 12dp. For example, at position 4
            // after an action placeholder the gap is 14dp.
            if (prevViewType == ItemActionBannerAdapterType.VIEW_TYPE) {
                outRect.top = 12.dp
            } else {
                outRect.top = 14.dp
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
