/*
 * Notifies the menu's listener each time scrolling settles to idle; the dragging and settling
 * states pass nothing on.
 */
package ru.lantero.Prometheus.ui.widget.menu

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener internal constructor() : RecyclerView.OnScrollListener() {

    /**
     * Must be assigned before the first scroll, since reading an unset lateinit property throws.
     */
    internal lateinit var view: CaruselMenuBasedOnRecylerView

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (view.menuListener != null) {
                view.menuListener!!.onScrollIdle()
            }
        }
    }
}
