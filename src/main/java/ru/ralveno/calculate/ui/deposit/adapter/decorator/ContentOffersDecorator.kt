/*
 * Sets the top spacing between deposit list rows by comparing each row's view type with the one
 * before it in the adapter. A header row gets a large gap, an offer row directly under a header
 * gets a smaller one, and consecutive offer rows get a medium one. All other rows get none.
 */
package ru.ralveno.calculate.ui.deposit.adapter.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.calculate.ui.deposit.adapter.delegates.header_delegates.DepositHeaderViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.adapter.delegates.offers_delegates.ContentOffersViewHolderDelegate
import ru.ralveno.utils.extensions.ViewUtil

class ContentOffersDecorator(

) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views being removed or not yet bound report a negative position; those, and a missing
        // adapter, leave outRect untouched.
        parent.getChildAdapterPosition(view)
            .takeIf { it >= 0 }
            ?.let { currentItemPosition ->
                parent.adapter?.let { adapter ->

                    val currentItemType = adapter.getItemViewType(currentItemPosition)

                    // The first row has no predecessor, so prevItemType is null and only the
                    // header branch or the zero fallback can match it.
                    val prevItemType = if (currentItemPosition > 0) adapter.getItemViewType(
                        currentItemPosition - 1
                    ) else null

                    when {

                        currentItemType == DepositHeaderViewHolderDelegate.HeaderAdapterType.viewType -> {
                            outRect.top = ViewUtil.dpToPx(32)
                        }

                        // Example: the list [header, offer, offer] gives tops of 32, 12 and 16 dp
                        // for positions 0, 1 and 2.
                        currentItemType == ContentOffersViewHolderDelegate.ContentAdapterType.VIEW_TYPE &&
                                prevItemType == DepositHeaderViewHolderDelegate.HeaderAdapterType.viewType -> {
                            outRect.top = ViewUtil.dpToPx(12)
                        }

                        currentItemType == ContentOffersViewHolderDelegate.ContentAdapterType.VIEW_TYPE &&
                                prevItemType == ContentOffersViewHolderDelegate.ContentAdapterType.VIEW_TYPE -> {
                            outRect.top = ViewUtil.dpToPx(16)
                        }

                        else -> {
                            outRect.top = 0
                        }
                    }
                }
            }
    }
}
