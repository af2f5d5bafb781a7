/*
 * Banner row holding only a title string, tagged OPERDAY_BANNER_ITEM.
 */
package ru.ralveno.ui.detailed.model.holders

class OperdayBannerItem(
    val title: String
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.OPERDAY_BANNER_ITEM

}
