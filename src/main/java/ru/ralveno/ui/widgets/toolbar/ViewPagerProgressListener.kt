/*
 * The ViewPager counterpart of ViewPagerProgressCallback. On each page selection it sets the title
 * to "Шаг i из n" and the progress to i on 0..n, where i is the 1-based page and n is the adapter
 * count. Both lateinit fields must be set before a page is selected.
 */
package ru.ralveno.ui.widgets.toolbar

import androidx.viewpager.widget.ViewPager

internal class ViewPagerProgressListener : ViewPager.OnPageChangeListener {
    lateinit var progress: ToolbarProgress
    lateinit var pager: ViewPager

    override fun onPageSelected(position: Int) {
        // With no adapter n is 0. Position 0 of 3 pages gives "Шаг 1 из 3" and progress 1 of 3.
        when (val count = pager.adapter?.count) {
            null -> {
                0
            }
            else -> {
                count
            }
        }.let { size ->
            val i = position.inc()
            progress.setCenterText("Шаг $i из $size")
            progress.updateProgress(i, 0, size)
        }
    }

    /**
     * Scroll callbacks are not used; they are implemented only because the interface requires
     * them.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onPageScrollStateChanged(state: Int) = Unit
}
