/*
 * Base pager adapter whose subclasses only build pages through createItemView. It keeps the live
 * view for each position so that getViewAt can return it. Each page view is also its own key
 * object, which isViewFromObject compares by identity.
 */
package ru.lantero.Prometheus.ui.widget.viewpager

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import java.util.HashMap

abstract class ViewPagerAdapter : PagerAdapter() {

    private val viewsByPosition: MutableMap<Int, View> = HashMap()

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
        // Finds the entry by view identity rather than by the given position, so the entry removed
        // is the one that actually holds this view.
        val foundPos = viewsByPosition.keys
            .find { viewsByPosition[it] === view }
        if (foundPos != null) {
            viewsByPosition.remove(foundPos)
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = createItemView(collection, position)
        collection.addView(view, 0)

        // Instantiating a position again overwrites its entry. getViewAt returns null for
        // positions that are not currently instantiated.
        viewsByPosition[position] = view
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    fun getViewAt(position: Int): View? = viewsByPosition[position]

    abstract fun createItemView(collection: ViewGroup, position: Int): View
}
