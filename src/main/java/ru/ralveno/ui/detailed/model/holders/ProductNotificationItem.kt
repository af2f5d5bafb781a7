/*
 * Describes a notification row by icon, text and text colour. Because it is a data class, items
 * with equal fields compare equal.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.models.resource.ImageSource

data class ProductNotificationItem(
    val icon: ImageSource,
    val text: String,
    val textColor: Int
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.PRODUCT_NOTIFICATION
}
