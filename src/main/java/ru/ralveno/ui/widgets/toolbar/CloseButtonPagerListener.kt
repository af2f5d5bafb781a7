/*
 * Does the same start-slot switching as CloseButtonPagerCallback, but for the older ViewPager
 * listener: page 0 shows the "Закрыть" text and any other page the back icon. progress must be
 * assigned before a page is selected.
 */
package ru.ralveno.ui.widgets.toolbar

import androidx.viewpager.widget.ViewPager
import ru.ralveno.coreui.R

internal class CloseButtonPagerListener : ViewPager.OnPageChangeListener {

    lateinit var progress: ToolbarProgress

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            progress.setStartText("Закрыть")
        } else {
            progress.setStartIcon(R.drawable.ic_back)
        }
    }

    /**
     * Scroll events are ignored; these bodies exist only because the interface declares the
     * methods.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onPageScrollStateChanged(state: Int) = Unit
}
