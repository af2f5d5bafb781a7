/*
 * Wraps the banner items shown together as one carousel row.
 */
package ru.ralveno.more.ui.delegate

import ru.ralveno.ui.recyclerview.AdapterType

data class BannersCarouselAdapterType(
    val list: List<BannerCarouselItemAdapterType>
) : AdapterType {
    companion object {
        val VIEW_TYPE = AdapterType.nextId()
    }

    override fun viewType(): Int {
        return VIEW_TYPE
    }
}
