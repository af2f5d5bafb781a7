/*
 * Describes one carousel banner row: caption parts, image address, source BannerItem and a format
 * code.
 */
package ru.ralveno.ui.products.banners_carousel.delegate

import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.stories.BannerItem
import ru.ralveno.ui.recyclerview.AdapterType

data class BannerCarouselItemAdapterType(
    val title: String?,
    val message: String?,
    val backgroundUrl: String,
    val notification: BannerItem,
    val selectedNotificationFormat: FormatCode,
) : AdapterType {
    override fun viewType(): Int {
        return Companion.viewType
    }

    companion object {
        /**
         * Assigned once at companion initialisation, so every instance shares this view type.
         */
        val viewType: Int = AdapterType.nextId()
    }
}
