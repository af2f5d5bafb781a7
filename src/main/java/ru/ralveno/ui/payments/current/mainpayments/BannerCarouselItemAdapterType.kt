/*
 * Holds one carousel banner's title, message, background URL, source BannerItem and chosen
 * notification format; all instances share one view type.
 */
package ru.ralveno.ui.payments.current.mainpayments

import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.stories.BannerItem
import ru.ralveno.ui.recyclerview.AdapterType

data class BannerCarouselItemAdapterType(
    val title: String?,
    val message: String?,
    val backgroundUrl: String,
    val notification: BannerItem,
    val selectedNotificationFormat: FormatCode
) : AdapterType {
    override fun viewType() = Companion.viewType

    companion object {
        /**
         * Taken once when the companion initializes, so every instance returns the same id.
         */
        val viewType = AdapterType.nextId()
    }
}
