/*
 * Describes one placeholder item for the adapter, with a per-instance id and a view type shared by
 * the class.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import java.util.UUID

import ru.ralveno.ui.recyclerview.AdapterType

internal data class PlaceholderVerticalProductAdapterType(
    val id: String = UUID.randomUUID().toString(),
) : AdapterType {

    companion object {
        /**
         * Taken once when the companion initializes, so every instance reports the same view type.
         */
        private val viewTypeId = AdapterType.nextId()

        fun getViewTypeId() = viewTypeId
    }

    override fun viewType(): Int = viewTypeId
}
