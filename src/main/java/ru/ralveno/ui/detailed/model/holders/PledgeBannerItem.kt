/*
 * Carries configuration data and an optional end date string for an item tagged PLEDGE_BANNER.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.config.CommonConfigurationModel

class PledgeBannerItem(
    val data: CommonConfigurationModel,
    val endDate: String?
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.PLEDGE_BANNER
}
