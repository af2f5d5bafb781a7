/*
 * A placeholder list item whose default value is a new random UUID, so default instances are not
 * equal as data classes. All instances share one view type.
 */
package ru.ralveno.deep_search.adapter.delegate

import java.util.UUID
import ru.ralveno.ui.recyclerview.AdapterType

internal data class DeepSearchPlaceholderAdapterType(
    private val value: String = UUID.randomUUID().toString()
) : AdapterType {
    companion object {
        private val typeId = AdapterType.nextId()
        val viewType get() = typeId
    }

    override fun viewType(): Int = typeId
}
