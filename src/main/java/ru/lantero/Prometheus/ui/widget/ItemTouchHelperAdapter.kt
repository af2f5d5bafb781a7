/*
 * Callbacks keyed by adapter position for dismissing, moving and selecting items, plus
 * onItemClear.
 */
package ru.lantero.Prometheus.ui.widget

interface ItemTouchHelperAdapter {

    fun onItemDismiss(position: Int)

    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemSelected(position: Int)

    fun onItemClear()
}
