/*
 * Snap helper that reports the selected page of a RecyclerView on snap, fling and first layout.
 * Each path passes an index to notifyPageChanged, which forwards only indices that differ from
 * currentPage. The list must use a LinearLayoutManager, which onGlobalLayout casts to.
 */
package ru.ralveno.ui.widget.recyclerpager

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

private const val INVALID_PAGE = -1

class PagerSnapHelperVerbose constructor(
    private val recyclerView: RecyclerView,
    private val externalListener: PagerStateListener
) : PagerSnapHelper(), ViewTreeObserver.OnGlobalLayoutListener {

    private var currentPage = INVALID_PAGE

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val snapView = super.findSnapView(layoutManager) ?: return null
        val pageIndex = recyclerView.getChildAdapterPosition(snapView)

        notifyPageChanged(pageIndex)

        return snapView
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val pagePosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)

        // Skips -1 (no target) and positions past the adapter's end; with no adapter the count is
        // 0, so nothing is reported.
        if (pagePosition != INVALID_PAGE && pagePosition < (recyclerView.adapter?.itemCount ?: 0)) {
            notifyPageChanged(pagePosition)
        }

        return pagePosition
    }

    override fun onGlobalLayout() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val visiblePageIndex = layoutManager.findFirstVisibleItemPosition()

        if (visiblePageIndex != INVALID_PAGE) {
            notifyPageChanged(visiblePageIndex)
            // Stays registered until a real position appears, then reports it once.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    protected fun notifyPageChanged(page: Int) {
        if (page != this.currentPage) {
            this.externalListener.onPageSelected(page)
            this.currentPage = page
        }
    }

    fun setCurrentPage(v: Int) {
        // Does not notify, so a later report of this same page is dropped.
        this.currentPage = v
    }
}
