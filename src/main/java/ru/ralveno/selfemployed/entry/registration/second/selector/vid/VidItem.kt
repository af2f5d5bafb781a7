/*
 * Row model for the activity list, used both for group headers and for selectable entries; the
 * adapter keys rows by id and uses one view type for all of them.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.vid

import ru.ralveno.ui.recyclerview.AdapterType

data class VidItem(
    val id: String,
    val title: String,
    val selected: Boolean,
    val parentId: String?,
    val isHeader: Boolean
) : AdapterType {

    override fun viewType(): Int {
        return VIEW_TYPE
    }

    override fun key(): Any {
        return id
    }

    companion object {

        private val VIEW_TYPE = AdapterType.nextId()

        fun viewType(): Int = VIEW_TYPE
    }
}
