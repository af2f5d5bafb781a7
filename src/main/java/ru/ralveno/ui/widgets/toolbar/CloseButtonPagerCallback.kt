/*
 * A ViewPager2 callback that puts the "Закрыть" text in the toolbar's start slot on page 0 and a
 * back icon on every other page. progress must be assigned before a page is selected.
 */
package ru.ralveno.ui.widgets.toolbar

import androidx.viewpager2.widget.ViewPager2
import ru.ralveno.coreui.R

internal class CloseButtonPagerCallback : ViewPager2.OnPageChangeCallback() {

    lateinit var progress: ToolbarProgress

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            progress.setStartText("Закрыть")
        } else {
            progress.setStartIcon(R.drawable.ic_back)
        }
    }
}
