package ru.ralveno.ui.widget.recyclerpager

/**
 * Callbacks for pager events; only onPageSelected must be implemented.
 */
interface PagerStateListener {

    fun onPageSelected(index: Int)

    fun onVisiblePagesChange(pagesState: List<VisiblePageState>) {}

    fun onScrollStateChange(state: RVPageScrollState) {}
}
