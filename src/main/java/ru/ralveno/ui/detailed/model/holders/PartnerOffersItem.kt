/*
 * Wraps a PosCreditContainer as a detail-screen item tagged with the PARTNER_OFFERS_ITEM view
 * type.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.PosCreditContainer

class PartnerOffersItem(
    val container: PosCreditContainer
) : ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.PARTNER_OFFERS_ITEM
}
