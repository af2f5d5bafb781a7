/*
 * Wraps a TabLayout in a FrameLayout and overlays a separate indicator view that shows the
 * selected tab's title. Selecting a tab animates the indicator's x toward that tab's view and then
 * updates the indicator's text and visibility. The ViewPager and ViewPager2 callbacks instead set
 * the indicator's start margin from scroll progress and retitle it when a page is selected. After
 * inflation the indicator's width is set to one tab's share of the TabLayout width, posted so that
 * the layout has been measured. A null or invalid selection hides the indicator.
 */
package ru.ralveno.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import ru.ralveno.coreui.databinding.TabLayoutSecondaryBinding
import ru.ralveno.utils.extensions.dpToPx

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class TabLayoutSecondary : FrameLayout {
    /**
     * Property initializers run before the constructor body, so the binding and its views exist
     * when the tab listener is registered there.
     */
    private val binding = TabLayoutSecondaryBinding.inflate(LayoutInflater.from(context), this, true)
    val tabLayout: TabLayout = binding.tabLayout
    private val tabIndicator: FrameLayout = binding.tabContainer
    private val tabIndicatorText: TextView = binding.tabTitle

    private val indicatorAnimator: ValueAnimator = ValueAnimator()

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateIndicatorOffset(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) {
                updateIndicatorForPosition(position)
            }
        }
    }

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                moveIndicatorTo(tab)
                refreshIndicator()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener by lazy {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateIndicatorOffset(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) {
                updateIndicatorForPosition(position)
            }
            override fun onPageScrollStateChanged(state: Int) = Unit
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        indicatorAnimator.duration = ANIMATOR_DURATION
        // The same animator is reused for every move, and this listener turns each animated value
        // back into an on-screen x.
        indicatorAnimator.addUpdateListener { onIndicatorAnimationUpdate(it) }
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    private fun onIndicatorAnimationUpdate(valueAnimator: ValueAnimator) {
        val translation = valueAnimator.animatedValue as? Float ?: return
        // Animated values are relative to the start margin, so the margin in pixels is added back;
        // at a density of 3, the 2 dp margin adds 6 px.
        tabIndicator.x = translation + WIDGET_START_MARGIN.dpToPx(context.resources.displayMetrics)
    }

    /**
     * Cancels a running move first so the new one starts from wherever the indicator is now. The
     * argument is where the animation ends, not where it starts.
     */
    private fun animateIndicatorTo(startValue: Float) {
        if (indicatorAnimator.isRunning) {
            indicatorAnimator.cancel()
        }
        // Subtracting the margin converts the current x into the same frame as the tab's x,
        // matching the addition in onIndicatorAnimationUpdate.
        indicatorAnimator.setFloatValues(
            tabIndicator.x - WIDGET_START_MARGIN.dpToPx(context.resources.displayMetrics),
            startValue,
        )
        indicatorAnimator.start()
    }

    /**
     * Returns null when no tab is selected, and callers turn that into a hidden indicator.
     */
    private fun getSelectedTab(layout: TabLayout): TabLayout.Tab? {
        return layout.selectedTabPosition
            .takeIf { it != TabLayout.Tab.INVALID_POSITION }
            ?.let {
                tabLayout.getTabAt(it)
            }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // TabItem children declared in XML are forwarded to the inner TabLayout, which turns them
        // into tabs; any other child, including the inflated layout itself, goes into this frame.
        if (child !is TabItem) super.addView(child, index, params) else tabLayout.addView(child, index, params)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // By onFinishInflate the XML TabItems have been added, so the tab count is known, but
        // widths are still 0 until layout, hence the post.
        scheduleIndicatorWidth()
        syncIndicatorToSelection()
        refreshIndicator()
    }

    private fun scheduleIndicatorWidth() {
        tabLayout.post(::applyIndicatorWidth)
    }

    private fun applyIndicatorWidth() {
        tabIndicator.layoutParams = tabIndicator.layoutParams.apply {
            width = calculateTabWidth()
        }
    }

    private fun syncIndicatorToSelection() {
        moveIndicatorTo(getSelectedTab(tabLayout))
    }

    private fun updateIndicatorOffset(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Example: a 900 px TabLayout with 3 tabs gives 300 px per tab, so position 1 with offset
        // 0.5 gives a 450 px start margin.
        val translation = (position + positionOffset) * calculateTabWidth()
        (tabIndicator.layoutParams as FrameLayout.LayoutParams)?.let {
            it.marginStart = translation.toInt()
            tabIndicator.layoutParams = it
        }
    }

    private fun updateIndicatorForPosition(selectedPosition: Int) {
        setIndicatorTab(tabLayout.getTabAt(selectedPosition))
    }

    private fun moveIndicatorTo(selectedTab: TabLayout.Tab?) {
        // A null tab hides the indicator and skips the animation.
        val tab = selectedTab ?: run {
            tabIndicator.visibility = GONE
            return
        }

        tabIndicator.visibility = VISIBLE

        animateIndicatorTo(tab.view.x)
    }

    private fun refreshIndicator() = setIndicatorTab(getSelectedTab(tabLayout))

    private fun setIndicatorTab(selectedTab: TabLayout.Tab?) {
        tabIndicatorText.text = selectedTab?.text
        tabIndicator.visibility = if (selectedTab != null) VISIBLE else GONE
    }

    private fun calculateTabWidth(): Int = tabLayout.run {
        // Integer division drops the remainder: 1000 px over 3 tabs gives 333 px per tab, and with
        // no tabs the width is 0.
        if (tabCount > 0) width / tabCount else 0
    }

    companion object {
        /**
         * In dp; converted to pixels each time it is used.
         */
        private const val WIDGET_START_MARGIN = 2f
        private const val ANIMATOR_DURATION = 200L
    }
}
