/*
 * Relays adapter events to the assigned view's menuListener, reading it on every call so it can be
 * replaced at any time; a null listener drops the event.
 */
package ru.lantero.Prometheus.ui.widget.menu

import ru.lantero.Prometheus.ui.widget.menu.CaruselMenuBasedOnRecylerView.AdapterListener

class ForwardingAdapterListener internal constructor() : AdapterListener {

    /**
     * Must be assigned before the first event, since reading an unset lateinit property throws.
     */
    internal lateinit var view: CaruselMenuBasedOnRecylerView

    override fun onItemSelected(item: CarouselMenuItemWrapper<*>) {
        if (view.menuListener != null) {
            view.menuListener!!.onItemSelected(item)
        }
    }

    override fun onItemsChanged(items: List<CarouselMenuItemWrapper<*>>) {
        if (view.menuListener != null) {
            view.menuListener!!.onItemsChanged(items)
        }
    }

    override fun onItemLongClick(item: CarouselMenuItemWrapper<*>) {
        if (view.menuListener != null) {
            view.menuListener!!.onItemLongClick(item)
        }
    }

    override fun onItemClick(item: CarouselMenuItemWrapper<*>) {
        if (view.menuListener != null) {
            view.menuListener!!.onItemClick(item)
        }
    }

    override fun onScrollIdle() {

    }
}
