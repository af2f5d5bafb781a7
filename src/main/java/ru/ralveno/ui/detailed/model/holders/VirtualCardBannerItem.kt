/*
 * Holds a title, caption and image name for a VIRTUAL_CARD_BANNER item. The companion builds such
 * an item from the additional-card-order service info of a contract container.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType

data class VirtualCardBannerItem(
    val title: CharSequence?,
    val caption: CharSequence?,
    val imageName: String?
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.VIRTUAL_CARD_BANNER

    companion object {
        fun fromContainer(item: BaseContractContainer<*>): VirtualCardBannerItem {
            // This is null when the service info or its additional parameters are absent, and in
            // that case each field below falls back.
            val additionalParameters = item.contractDbo2Model.getServiceInfo(ServiceInfoType.ADDITIONAL_CARD_ORDER)?.additionalParameters
            // The title and caption default to empty strings, while imageName stays null. The
            // caption slot receives the icon parameter.
            return VirtualCardBannerItem(
                additionalParameters?.title ?: "",
                additionalParameters?.icon ?: "",
                additionalParameters?.imageName
            )
        }
    }
}
