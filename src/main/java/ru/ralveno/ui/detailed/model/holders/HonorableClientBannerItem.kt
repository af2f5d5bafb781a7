/*
 * Banner row wrapping a HonorableClientInfoModel with the HONORABLE_CLIENT_BANNER view type;
 * equality follows the model's equality.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.adapter.builder.HonorableClientInfoModel

data class HonorableClientBannerItem(val model: HonorableClientInfoModel) :
    ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.HONORABLE_CLIENT_BANNER
}
