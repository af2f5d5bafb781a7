package ru.ralveno.ui.widget.recyclerpager

import androidx.recyclerview.widget.RecyclerView

/**
 * Pairs a PagerSnapHelperVerbose (page selection) with a PagerSnapScrollListener (scroll state and
 * visible pages) on one RecyclerView, both reporting to the same listener.
 */
class PagerSnapHelperListenable(private val maxPages: Int) {

    private var helper: PagerSnapHelperVerbose? = null

    fun attach(recyclerView: RecyclerView, listener: PagerStateListener) {
        helper = PagerSnapHelperVerbose(recyclerView, listener).also { it.attachToRecyclerView(recyclerView) }
        PagerSnapScrollListener(recyclerView, listener, maxPages)
    }

    fun verboseHelper(): PagerSnapHelperVerbose? = helper
}
