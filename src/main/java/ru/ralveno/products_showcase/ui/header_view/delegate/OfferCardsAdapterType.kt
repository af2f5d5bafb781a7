/*
 * Holds one offer card's icon, title, notification-dot flag and the action sent on click. Every
 * instance shares one view type taken from AdapterType.nextId.
 */
package ru.ralveno.products_showcase.ui.header_view.delegate

import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.ui.recyclerview.AdapterType

data class OfferCardsAdapterType(
    val iconName: String,
    val title: String,
    val pointEnabled: Boolean,
    val action: Action
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        private val VIEW_TYPE: Int = AdapterType.nextId()

        fun getViewType(): Int {
            return VIEW_TYPE
        }
    }
}
