/*
 * A chip row holding only a title; as a data class, two items with equal titles are equal.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import ru.ralveno.ui.recyclerview.AdapterType

data class PropertyViewItem(val title: String) : AdapterType {

    override fun viewType(): Int {
        return Companion.viewType
    }

    companion object {
        val viewType = AdapterType.nextId()
    }

}
