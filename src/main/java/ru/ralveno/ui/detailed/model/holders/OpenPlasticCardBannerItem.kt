/*
 * Stateless singleton row tagged OPEN_PLASTIC_CARD; every reference shares the same instance.
 */
package ru.ralveno.ui.detailed.model.holders

object OpenPlasticCardBannerItem : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.OPEN_PLASTIC_CARD

}
