/*
 * Notification banner row carrying its banner data plus the parent product's BannerTypeForLog
 * value, tagged NOTIFICATION_BANNER.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.containers.NotificationBannerData

class NotificationBannerItem(
    val data: NotificationBannerData,
    val parentProductType: BannerTypeForLog
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.NOTIFICATION_BANNER

}
