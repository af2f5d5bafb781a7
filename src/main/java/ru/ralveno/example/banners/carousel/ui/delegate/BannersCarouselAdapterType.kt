/*
 * Defines the dashboard row that holds a carousel's banner list. The row's type, order and title
 * are fixed through the base item's overrides. A view type id shared by all instances links the
 * row to its delegate.
 */
package ru.ralveno.example.banners.carousel.ui.delegate

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.ui.products.banners_carousel.delegate.BannerCarouselItemAdapterType
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * The defaults put the row at order 0.3 under the carousel container type.
 */
data class BannersCarouselAdapterType(
    val list: List<BannerCarouselItemAdapterType>,
    private val modelType: ContainerType = ContainerType.BANNERS_CAROUSEL,
    private val order: Double = 0.3,
    private var isCollapsed: Boolean = false
) : BaseDashboardAdapterItem() {

    override val container: ContainerType get() = modelType
    override val amount: Double get() = order
    override val title: String get() = "bannersCarousel"
    /**
     * isEnabled reads and writes isCollapsed directly.
     */
    override var isEnabled: Boolean get() = isCollapsed
    set(enabled) {
        isCollapsed = enabled
    }

    override fun viewType(): Int = viewTypeId

    companion object {
        /**
         * The id is set once, when the companion initialises. Every instance returns it, and
         * createDelegate uses it as its key.
         */
        val viewTypeId = AdapterType.nextId()
    }
}
