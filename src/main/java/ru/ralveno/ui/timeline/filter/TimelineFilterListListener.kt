/*
 * Receives a filter row click as the position the row was bound with.
 */
package ru.ralveno.ui.timeline.filter

interface TimelineFilterListListener {
    fun onItemClick(position: Int)
}
