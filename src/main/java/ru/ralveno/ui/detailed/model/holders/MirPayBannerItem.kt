/*
 * Stateless singleton banner row; every reference shares one instance with the MIR_PAY_BANNER view
 * type.
 */
package ru.ralveno.ui.detailed.model.holders

object MirPayBannerItem : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.MIR_PAY_BANNER

}
