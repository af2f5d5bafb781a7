/*
 * Holds contract screen text and a secure-type string for an item tagged SECURE_BANNER_ITEM.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.config.ContractScreenText

class SecureBannerItem(val screen: ContractScreenText, val secureType: String) : ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.SECURE_BANNER_ITEM
}
