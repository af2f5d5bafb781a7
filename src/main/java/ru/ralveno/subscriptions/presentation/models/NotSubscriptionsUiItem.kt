/*
 * A list row with no data, shown when there are no subscriptions.
 */
package ru.ralveno.subscriptions.presentation.models

import ru.ralveno.ui.recyclerview.AdapterType

class NotSubscriptionsUiItem : AdapterType {

    override fun viewType() = VIEW_TYPE

    /**
     * The default identity hash is used, so separate instances usually get different keys.
     */
    override fun key() = hashCode()

    companion object {

        @JvmStatic
        val VIEW_TYPE = AdapterType.nextId()
    }
}
