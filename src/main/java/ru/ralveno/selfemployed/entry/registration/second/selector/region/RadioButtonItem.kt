/*
 * A selectable list row whose id is also its adapter key; all instances share one view type, taken
 * from AdapterType.nextId() once, when the companion is initialised.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.region

import ru.ralveno.ui.recyclerview.AdapterType

data class RadioButtonItem(
    val id: Any,
    val title: String,
    val selected: Boolean = false
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    override fun key(): Any = id

    companion object {
        @JvmStatic
        val VIEW_TYPE = AdapterType.nextId()
    }
}
