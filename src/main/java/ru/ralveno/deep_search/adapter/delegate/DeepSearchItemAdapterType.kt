/*
 * Holds one search result row: an icon reference, a title, a reference type and untyped parameters
 * that may contain nulls.
 */
package ru.ralveno.deep_search.adapter.delegate

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.ui.recyclerview.AdapterType

data class DeepSearchItemAdapterType(
    val icon: String,
    val title: String,
    val refType: ReferenceType,
    val parameters: List<Any?>
) : AdapterType {

    companion object {
        // Assigned once for the whole class
        val viewType = AdapterType.nextId()
    }

    /**
     * Every instance returns the same class-wide id.
     */
    override fun viewType(): Int = viewType
}
