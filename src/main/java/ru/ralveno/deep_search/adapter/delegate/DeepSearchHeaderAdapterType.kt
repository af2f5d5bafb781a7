/*
 * Holds one group header row for the search list: its title, whether a toggle link is shown, its
 * collapsed state and which group kind it heads.
 */
package ru.ralveno.deep_search.adapter.delegate

import ru.ralveno.ui.recyclerview.AdapterType

data class DeepSearchHeaderAdapterType(
    val title: String,
    val showAllButton: Boolean = false,
    var isCollapsed: Boolean = true,
    val headerType: DeepSearchHeaderType = DeepSearchHeaderType.UNKNOWN
) : AdapterType {

    companion object {
        // Assigned once for the whole class
        val viewType = AdapterType.nextId()
    }

    override fun viewType(): Int = viewType
}
