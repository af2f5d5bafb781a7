/*
 * Renders the simple-auth banner as a recycler view item and wraps its data as a dashboard adapter
 * item. holderFactory pairs the item's view type id with a lambda that inflates the binding and
 * builds the holder, passing the click callback through. bind fills the labels and reports clicks
 * with the bound banner.
 */
package ru.ralveno.example.banners.simple_auth.ui.delegate

import android.view.ViewGroup
import ru.ralveno.data.models.config.DashboardBannerSimpleAuth
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemBannerSimpleAuthBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BannerSimpleAuthDelegate(
    private val binding: ItemBannerSimpleAuthBinding,
    private val onClick: (DashboardBannerSimpleAuth) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerSimpleAuthDelegate.BannerSimpleAuthAdapterType>(binding.root) {

    override fun bind(item: BannerSimpleAuthAdapterType) {
        super.bind(item)
        binding.subtitleText.text = item.banner.mainLabel
        binding.titleText.text = item.banner.subLabel
        // The listener is set again on every bind, so a recycled holder reports the banner it
        // currently shows.
        binding.root.setDebouncedClickListener {
            onClick(item.banner)
        }
    }

    data class BannerSimpleAuthAdapterType(
        val banner: DashboardBannerSimpleAuth,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {

        companion object {
            /**
             * The id is taken once, when the companion object loads, so every instance shares one
             * view type.
             */
            val viewTypeId = AdapterType.nextId()
        }

        override val container: ContainerType get() = modelType
        override val amount: Double get() = order
        override val title: String get() = "simple_auth"

        /**
         * isEnabled reads and writes the isCollapsed field, which defaults to false.
         */
        override var isEnabled: Boolean get() = isCollapsed
        set(value) {
            isCollapsed = value
        }

        override fun viewType(): Int = viewTypeId
    }

    companion object {

        private fun create(onClick: (DashboardBannerSimpleAuth) -> Unit, parent: ViewGroup) =
            BannerSimpleAuthDelegate(parent.createBinding(ItemBannerSimpleAuthBinding::inflate), onClick)

        fun holderFactory(onClick: (DashboardBannerSimpleAuth) -> Unit) =
            BannerSimpleAuthAdapterType.viewTypeId to { parent: ViewGroup -> create(onClick, parent) }
    }
}
