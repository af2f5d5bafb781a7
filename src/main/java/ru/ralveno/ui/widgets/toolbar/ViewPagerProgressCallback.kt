/*
 * On each ViewPager2 page selection, sets the toolbar title to "Шаг i из n" and the progress to i
 * on 0..n. Here i is the 1-based page and n the adapter's item count. pager and progress must be
 * assigned first.
 */
package ru.ralveno.ui.widgets.toolbar

import androidx.viewpager2.widget.ViewPager2

internal class ViewPagerProgressCallback : ViewPager2.OnPageChangeCallback() {

    lateinit var pager: ViewPager2
    lateinit var progress: ToolbarProgress

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Without an adapter the count is 0. For example, position 2 of 5 items gives "Шаг 3 из 5"
        // and progress 3 on 0..5.
        when (val count = pager.adapter?.itemCount) {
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
}
