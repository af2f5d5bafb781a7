/*
 * Describes one filter row in a list: its title and which filter it edits.
 */
package ru.ralveno.subscriptions.presentation.models

import ru.ralveno.ui.recyclerview.AdapterType

data class FilterUiItem(
    val title: String,
    val type: Type
) : AdapterType {

    override fun viewType() = VIEW_TYPE

    enum class Type {
        PERIOD, MERCHANT, PRODUCT, AMOUNT_MIN, AMOUNT_MAX
    }

    /**
     * The title is the key, so two rows with the same title share a key.
     */
    override fun key() = title

    companion object {

        @JvmStatic
        val VIEW_TYPE = AdapterType.nextId()
    }
}
