/*
 * Holds a nullable display name, an image name and amount strings for a SPARE_WALLET_HEADER item.
 */
package ru.ralveno.ui.detailed.model.holders

data class SpareWalletHeaderItem(
    val displayName: String?,
    val imageName: String?,
    val availableAmount: String?,
    val debtAmount: String?
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.SPARE_WALLET_HEADER
}
