/*
 * Shows a banner as an item in the dashboard list. The companion's creator pairs the banner view
 * type with a factory that inflates the layout and builds a holder. Each bind call then fills the
 * title and the two SVG images, and it sets a debounced click that hands the bound item to the
 * callback. BannerDashboardAdapterType maps the banner fields onto the BaseDashboardAdapterItem
 * contract.
 */
package ru.ralveno.example.banners.dashboard.ui.delegate

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardBannerBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Binds one dashboard banner. Clicks report the banner (its ReferenceType and parameters) to the callback given
 * to creator.
 */
class BannerDashboardDelegate(
    private val binding: ItemDashboardBannerBinding,
    private val onClick: (BannerDashboardAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerDashboardDelegate.BannerDashboardAdapterType>(binding.root) {

    override fun bind(item: BannerDashboardAdapterType) {
        super.bind(item)
        binding.textView.text = item.title
        // The background and the icon use the same placeholder drawable.
        IconUtils.loadProductBannerSvg(binding.firstImageView, item.backgroundImage, R.drawable.banner_placeholder)
        IconUtils.loadProductBannerSvg(binding.secondImageView, item.icon, R.drawable.banner_placeholder)

        // The lambda captures the item given to this bind call. A recycled holder therefore
        // reports the item it was last bound to.
        binding.root.setDebouncedClickListener { onClick(item) }
    }

    companion object {
        /**
         * The returned key is the same viewType that every item returns from viewType(). This lets
         * an adapter lookup by view type reach this factory.
         */
        fun creator(onClick: (BannerDashboardAdapterType) -> Unit): Pair<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<BannerDashboardAdapterType>> {
            val viewType = BannerDashboardAdapterType.viewType
            val createViewHolder: (onClick: (BannerDashboardAdapterType) -> Unit, group: ViewGroup) -> BannerDashboardDelegate = { onClick: (BannerDashboardAdapterType) -> Unit, parent: ViewGroup ->
                val binding: ItemDashboardBannerBinding = parent.createBinding<ItemDashboardBannerBinding>(ItemDashboardBannerBinding::inflate)
                BannerDashboardDelegate(binding, onClick)
            }
            // The outer onClick is captured here. The lambda parameter of the same name above only
            // shadows it.
            return viewType to { group -> createViewHolder(onClick, group) }
        }
    }

    /**
     * isCollapsed is a constructor var, so it takes part in equals and hashCode. Toggling it makes
     * an otherwise equal item compare unequal.
     */
    data class BannerDashboardAdapterType(
        override val title: String,
        val backgroundImage: String,
        val icon: String,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false,
        val referenceType: ReferenceType,
        val parameters: List<Parameter> = emptyList()
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled has no storage of its own. Reads and writes go through the isCollapsed
         * property.
         */
        override var isEnabled by ::isCollapsed
        // Key that identifies the banner among the dashboard items
        val id: String
            get() = title + " bannerDashboard"


        override fun viewType(): Int {
            return viewType
        }

        companion object {
            /**
             * This is assigned once, when the class initializes, and all instances share it.
             */
            val viewType = AdapterType.nextId()
        }
    }
}
