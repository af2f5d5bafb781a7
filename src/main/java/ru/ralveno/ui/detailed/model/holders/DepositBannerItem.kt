/*
 * Wraps a DepositBannerModel; viewHolder always returns DEPOSIT_BANNER, and generated equality
 * compares the wrapped model.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.dashboard.DepositBannerModel

data class DepositBannerItem(
    val value: DepositBannerModel
): ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.DEPOSIT_BANNER

}
