/*
 * Describes one banner row for the profile carousel: its optional text, background image URL,
 * source banner and format code, plus a view type shared by every instance.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.stories.BannerItem
import ru.ralveno.ui.recyclerview.AdapterType

data class BannerCarouselItemAdapterType(
    val title: String?,
    val message: String?,
    val backgroundUrl: String,
    val notification: BannerItem,
    val selectedNotificationFormat: FormatCode
): AdapterType {

    companion object {

        /**
         * Set once when the companion initialises, so every instance returns the same number from
         * viewType().
         */
        private val VIEW_TYPE = AdapterType.nextId()

        fun getViewType() = VIEW_TYPE
    }

    override fun viewType(): Int = VIEW_TYPE
}
