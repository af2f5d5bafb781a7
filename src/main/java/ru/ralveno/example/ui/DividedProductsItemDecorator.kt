/*
 * Sets horizontal spacing around banner items in a RecyclerView. Left and right insets depend on
 * the item's view type and, for the total-balance banner, on the type of the item after it. Top
 * and bottom insets are always zero, and items of any other type get no inset at all.
 */
package ru.ralveno.example.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.example.banners.multibonus.ui.delegate.BannerMultibonusDelegate
import ru.ralveno.example.banners.payment_calendar.ui.delegate.BannerPaymentCalendarDelegate
import ru.ralveno.example.banners.total_balance.ui.delegate.BannerTotalBalanceDelegate
import ru.ralveno.utils.extensions.ViewUtil

class DividedProductsItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // RecyclerView reports a negative adapter position for views it cannot map, and the
        // adapter may be missing; in either case outRect is left as it came in.
        if (adapter == null || position < 0) {
            return
        }
        when (adapter.getItemViewType(position)) {
            BannerTotalBalanceDelegate.BannerTotalBalanceAdapterItem.getViewType() -> {
                // If a multibonus or payment calendar banner follows, the right inset is dropped,
                // so that banner's own 8 dp left inset makes the gap between them.
                when (adapter.getItemViewType(position + 1)) {
                    BannerMultibonusDelegate.BannerMultibonusAdapterType.viewTypeId,
                    BannerPaymentCalendarDelegate.BannerPaymentCalendarAdapterType.getViewType() -> {
                        outRect.set(ViewUtil.dpToPx(16), 0, 0, 0)
                    }
                    else -> {
                        outRect.set(ViewUtil.dpToPx(16), 0, ViewUtil.dpToPx(16), 0)
                    }
                }
            }
            BannerMultibonusDelegate.BannerMultibonusAdapterType.viewTypeId,
            BannerPaymentCalendarDelegate.BannerPaymentCalendarAdapterType.getViewType() -> {
                // Example: one of these banners at position 0 gets 16 dp on both sides; at any
                // later position it gets 8 dp left and 16 dp right.
                if (position == 0) {
                    outRect.set(ViewUtil.dpToPx(16), 0, ViewUtil.dpToPx(16), 0)
                } else {
                    outRect.set(ViewUtil.dpToPx(8), 0, ViewUtil.dpToPx(16), 0)
                }
            }
            else -> {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
