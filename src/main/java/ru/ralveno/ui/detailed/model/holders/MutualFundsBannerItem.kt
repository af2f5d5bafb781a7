/*
 * Banner row holding only a title string, tagged MUTUAL_FUNDS_BANNER_ITEM.
 */
package ru.ralveno.ui.detailed.model.holders

class MutualFundsBannerItem(
    val title: String
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.MUTUAL_FUNDS_BANNER_ITEM

}
