/*
 * Row model for a list adapter carrying a title, subtitle, icon name, an optional Action and an
 * optional group key.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.ui.recyclerview.AdapterType

data class ItemActionBannerAdapterType(
    val title: String,
    val subtitle: String,
    val icon: String,
    val action: Action?,
    val groupKey: String?
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        /**
         * Computed once when the companion initializes, so every instance reports this same view
         * type.
         */
        val VIEW_TYPE = AdapterType.nextId()
    }
}
