/*
 * Row model for a widget placeholder whose viewType() returns the id held by its companion.
 */
package ru.ralveno.more.ui.delegate

import java.util.UUID

import ru.ralveno.ui.recyclerview.AdapterType

data class ItemMoreWidgetPlaceholderAdapterType(
    private val id: String = UUID.randomUUID().toString()
) : AdapterType {
    override fun viewType(): Int = viewTypeId

    companion object {
        val viewTypeId = AdapterType.nextId()
    }
}
