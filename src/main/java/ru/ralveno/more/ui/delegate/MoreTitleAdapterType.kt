/*
 * Row model holding only a title string, tagged with its own view type id.
 */
package ru.ralveno.more.ui.delegate

import ru.ralveno.ui.recyclerview.AdapterType

data class MoreTitleAdapterType(
    val title: String
) : AdapterType {
    override fun viewType(): Int = viewTypeId

    companion object {
        /**
         * Set once, when the companion object is first initialized.
         */
        val viewTypeId = AdapterType.nextId()
    }
}
