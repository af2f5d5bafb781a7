/*
 * Holds one operation row for search results, with every display value already a string; only
 * imageName may be null.
 */
package ru.ralveno.deep_search.adapter.delegate

import ru.ralveno.ui.recyclerview.AdapterType

data class DeepSearchOperationAdapterType(
    val id: String,
    val title: String,
    val operationDate: String,
    val description: String,
    val operationAmount: String,
    val cardNumber: String,
    val imageName: String?,
    val category: String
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
