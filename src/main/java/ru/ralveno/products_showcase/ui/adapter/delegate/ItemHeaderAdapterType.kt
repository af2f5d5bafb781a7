/*
 * Row model with only a title and subtitle; all instances share the view type taken from one
 * nextId() call.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import ru.ralveno.ui.recyclerview.AdapterType

data class ItemHeaderAdapterType(
    val title: String,
    val subtitle: String,
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        val VIEW_TYPE = AdapterType.nextId()
    }
}
