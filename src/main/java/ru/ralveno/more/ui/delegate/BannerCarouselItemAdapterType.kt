/*
 * Carries one carousel banner: an optional title and message, an image URL, the source BannerItem
 * and a FormatCode. Every instance shares one view type id, taken once from AdapterType.nextId().
 */
package ru.ralveno.more.ui.delegate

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
    companion object {
        val VIEW_TYPE = AdapterType.nextId()
    }

    override fun viewType(): Int {
        return VIEW_TYPE
    }
}
