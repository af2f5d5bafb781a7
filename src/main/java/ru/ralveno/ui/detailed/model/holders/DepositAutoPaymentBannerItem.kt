/*
 * Stateless singleton item; its viewHolder always returns DEPOSIT_AUTO_PAYMENT_BANNER.
 */
package ru.ralveno.ui.detailed.model.holders

data object DepositAutoPaymentBannerItem: ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.DEPOSIT_AUTO_PAYMENT_BANNER

}
