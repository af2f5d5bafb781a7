package ru.ralveno.ui.detailed.model.holders

/**
 * Отображение баннера "Счет будет закрыт"
 */
data object AccountPreclosedBannerItem : ContractDetailedItem() {

    /**
     * A data object, so one shared instance serves every such banner.
     */
    override val viewHolder: DetailedViewType get() = DetailedViewType.ACCOUNT_PRECLOSED_BANNER_ITEM
}
