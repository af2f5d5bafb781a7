/*
 * Recycler view holder for a card banner: bind fills the title, loads the background image and the
 * icon with placeholders, and sets debounced click handlers that forward the item to the callbacks
 * supplied by the view model. BannerCardAdapterType is the adapter item for this holder. The
 * companion's factory pairs that item's view type with a builder that inflates the binding for a
 * parent.
 */
package ru.ralveno.example.banners.card.ui.delegate

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.config.CardBannerAction
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBannerBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter.BaseViewHolder
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class BannerCardDelegate(
    private val binding: ItemCardBannerBinding,
    private val onClick: (BannerCardAdapterType) -> Unit,
    private val onCloseClick: (BannerCardAdapterType) -> Unit
) : BaseViewHolder<BannerCardDelegate.BannerCardAdapterType>(binding.root) {

    override fun bind(item: BannerCardAdapterType) {
        super.bind(item)
        // Visibility is reset to visible on each bind because the close handler sets the root to
        // gone and holders are reused for other items.
        binding.root.visibility = View.VISIBLE
        binding.titleView.text = item.title
        IconUtils.loadProductBanner(
            view = binding.iconOne,
            imageName = item.backgroundImage,
            defaultImage = ContextCompat.getDrawable(itemView.context, R.drawable.card_banner_background_placeholder)
        )
        IconUtils.loadProductBanner(
            view = binding.iconTwo,
            imageName = item.icon,
            defaultImage = ContextCompat.getDrawable(itemView.context, R.drawable.card_banner_icon_placeholder)
        )
        binding.root.setDebouncedClickListener {
            onClick(item)
        }
        // Closing hides the row right after the callback, without waiting for the refreshed list.
        binding.iconThree.setDebouncedClickListener {
            onCloseClick(item)
            binding.root.visibility = View.GONE
        }
    }

    data class BannerCardAdapterType(
        override val title: String,
        val backgroundImage: String,
        val icon: String,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false,
        val action: CardBannerAction,
        val contractId: String,
    ) : BaseDashboardAdapterItem() {
        /**
         * container and amount expose modelType and order under the base item's names.
         */
        override val container get() = modelType
        override val amount get() = order
        /**
         * For example, contractId "42" and title "Gold" give "42 Gold cardBanner".
         */
        val itemId: String
            get() = "$contractId $title cardBanner"
        /**
         * isEnabled reads and writes the same flag as isCollapsed.
         */
        override var isEnabled: Boolean
            get() = isCollapsed
            set(value) {
                isCollapsed = value
            }

        override fun viewType(): Int = adapterViewType

        companion object {
            /**
             * One view type id is taken from AdapterType.nextId when the companion is initialized,
             * and all items of this type share it.
             */
            private val adapterViewType = AdapterType.nextId()

            fun getViewType(): Int = adapterViewType
        }
    }

    companion object {
        /**
         * The returned pair maps the view type to a builder that creates a holder for a parent,
         * and every holder it creates captures both callbacks.
         */
        fun createDelegateFactory(
            onClick: (BannerCardAdapterType) -> Unit,
            onCloseClick: (BannerCardAdapterType) -> Unit
        ): Pair<Int, (ViewGroup) -> BaseViewHolder<*>> =
            BannerCardAdapterType.getViewType() to { parent: ViewGroup ->
                createViewHolder(onClick, onCloseClick, parent)
            }

        private fun createViewHolder(
            onClick: (BannerCardAdapterType) -> Unit,
            onCloseClick: (BannerCardAdapterType) -> Unit,
            parent: ViewGroup
        ) = BannerCardDelegate(
            binding = parent.createBinding(ItemCardBannerBinding::inflate),
            onClick = onClick,
            onCloseClick = onCloseClick
        )
    }

}
