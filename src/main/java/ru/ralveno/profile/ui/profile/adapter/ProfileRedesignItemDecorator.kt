/*
 * Adds spacing after banner items that are followed by a banner of the same kind, and draws thin
 * separator lines between consecutive row items in a RecyclerView. Both `getItemOffsets` and
 * `onDraw` compare an item's view type with the type of the next adapter position. So only pairs
 * of the same type are affected, and the last item of a run gets no gap or line.
 */
package ru.ralveno.profile.ui.profile.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileBannerDocsViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileBannerViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileShimmerBannerViewHolder
import ru.ralveno.utils.extensions.ViewUtil

internal class ProfileRedesignItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Returns early for a view that has no adapter position (a negative value such as
        // `NO_POSITION`) or for the last item, which has no next item. This also keeps `position +
        // 1` within the adapter's range.
        if (parent.adapter == null || position < 0 || position == parent.adapter!!.itemCount - 1) return

        val itemViewType = parent.adapter!!.getItemViewType(position)
        val nextItemViewType = parent.adapter!!.getItemViewType(position + 1)

        // For example, with three banners in a row, the first two get a 12dp right gap and the
        // third gets none.
        if (itemViewType == ProfileBannerViewHolder.BannerItem.viewType &&
            nextItemViewType == ProfileBannerViewHolder.BannerItem.viewType
        ) {
            outRect.right = ViewUtil.dpToPx(12)
        }

        if (itemViewType == ProfileShimmerBannerViewHolder.ShimmerBanner.viewType &&
            nextItemViewType == ProfileShimmerBannerViewHolder.ShimmerBanner.viewType
        ) {
            outRect.right = ViewUtil.dpToPx(12)
        }

        // Docs banners use a narrower 8dp gap than the other banner kinds.
        if (itemViewType == ProfileBannerDocsViewHolder.BannerDocsItem.viewType &&
            nextItemViewType == ProfileBannerDocsViewHolder.BannerDocsItem.viewType
        ) {
            outRect.right = ViewUtil.dpToPx(8)
        }
    }

    /**
     * ItemDecoration `onDraw` runs before the item views are drawn, so these lines appear
     * underneath the children.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null) return

        // Only attached children are visited, so separators are drawn just for rows currently laid
        // out.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position + 1 >= parent.adapter!!.itemCount) continue
            val itemViewType = parent.adapter!!.getItemViewType(position)
            val nextItemViewType = parent.adapter!!.getItemViewType(position + 1)
            if (itemViewType == ProfileRowViewHolder.RowItem.getViewType() &&
                nextItemViewType == ProfileRowViewHolder.RowItem.getViewType()
            ) {
                // The strip starts 52dp in from the row's left edge and ends at its right edge. It
                // covers the bottom 1dp of the row: if `dpToPx(1)` is 2px and the row's bottom is
                // 200, the rectangle spans 198 to 200.
                val left = child.left + ViewUtil.dpToPx(52)
                val right = child.right
                val top = child.bottom - ViewUtil.dpToPx(1)
                val bottom = child.bottom
                val paint = Paint()

                paint.color = Color.parseColor("#DDE1E6")

                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
