/*
 * Turns the app bar's pixel offset into a fraction for subclasses: offset 0 gives 1 (fully
 * expanded), offset equal to minus the total scroll range gives 0 (fully collapsed).
 */
package ru.lantero.Prometheus.ui.widget

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarOffsetChangeListener : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val currentOffset = 1 - abs(offset.toFloat() / appBarLayout.totalScrollRange)
        onOffsetFractionChanged(appBarLayout, currentOffset)
    }

    abstract fun onOffsetFractionChanged(appBarLayout: AppBarLayout, offset: Float)
}
