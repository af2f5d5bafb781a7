package ru.ralveno.subscriptions.presentation.models

import ru.ralveno.models.resource.ImageSource
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * One subscription row, with display text and the raw amount and ids for filtering.
 */
data class SubscriptionsUiItem(
    val id: String,
    val iconSource: ImageSource,
    val title: String,
    val date: String,
    val amountText: CharSequence,
    val amount: Double,
    val purse: String,
    val merchantId: String
) : AdapterType {

    override fun viewType() = VIEW_TYPE

    /**
     * The subscription id is the key, so rows stay matched when other fields change.
     */
    override fun key() = id

    companion object {

        @JvmStatic
        val VIEW_TYPE = AdapterType.nextId()
    }
}
