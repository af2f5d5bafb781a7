/*
 * Header item keyed by its title, so two headers with the same title count as the same item. It
 * also implements AdapterHeaderType, and its view type id is taken once.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import ru.ralveno.ui.recyclerview.AdapterHeaderType
import ru.ralveno.ui.recyclerview.AdapterType

data class HeaderViewItem(
    val title: String
) :
    AdapterType,
    AdapterHeaderType {

    override fun key(): Any {
        return title
    }

    override fun viewType(): Int = viewTypeId

    companion object {
        private val viewTypeId: Int = AdapterType.nextId()
        fun getViewTypeId(): Int = viewTypeId
    }
}
