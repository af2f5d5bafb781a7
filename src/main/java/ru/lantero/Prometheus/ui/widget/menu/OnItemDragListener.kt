/*
 * Lets the menu ask whether a dragged item may be dropped at a position.
 */
package ru.lantero.Prometheus.ui.widget.menu

interface OnItemDragListener {
    fun canDropAt(adapterPosition: Int): Boolean
    fun onDragStarted(position: Int)
}
