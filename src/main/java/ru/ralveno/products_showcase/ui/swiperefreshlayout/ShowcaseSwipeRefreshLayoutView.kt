package ru.ralveno.products_showcase.ui.swiperefreshlayout

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.ui.header_view.ShowcaseHeaderView

class ShowcaseSwipeRefreshLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    // Refresh is only allowed when nothing scrolls, the scroll view is at the top and the header is fully expanded.
    override fun canChildScrollUp(): Boolean {
        // All four ids must exist under this layout, or the property access below fails.
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)!!
        val headerView = findViewById<ShowcaseHeaderView>(R.id.headerView)!!
        val benefitsRv = findViewById<RecyclerView>(R.id.benefitsRv)!!
        val paymentsRv = findViewById<RecyclerView>(R.id.paymentsRv)!!

        val headerFullyExpanded = headerView.fullyExpanded
        val scrollViewCanScrollUp = scrollView.canScrollVertically(-1)

        // Only SCROLL_STATE_IDLE counts, so a drag or fling in either list blocks the
        // refresh gesture.
        val benefitsRvState = benefitsRv.scrollState
        val paymentRvState = paymentsRv.scrollState

        // Returning true tells SwipeRefreshLayout the child can still scroll up, so the pull is
        // not treated as a refresh.
        return !(benefitsRvState == RecyclerView.SCROLL_STATE_IDLE
                && paymentRvState == RecyclerView.SCROLL_STATE_IDLE
                && !scrollViewCanScrollUp
                && headerFullyExpanded)
    }
}
