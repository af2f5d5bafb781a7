/*
 * Binds a dashboard banner row from a DashboardBannerContainer: the label fills the text view and
 * the background image and icon load as SVGs into two image views, both with the same placeholder
 * resource. A debounced tap on the row calls onContainerHide, while a debounced tap on the third
 * image first hides the row through setItemVisible(false) and then calls onContainerRefresh. Both
 * calls are made only when the listener is a ProductsListener. Decoration calls are ignored, so no
 * shadow or divider is shown.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.model.DashboardBannerContainer
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardBannerBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DashboardBannerViewHolder(bindingVH: ItemDashboardBannerBinding) :
    BaseViewHolder<BaseContainer, BaseViewListener, ItemDashboardBannerBinding>(bindingVH) {
    private val binding: ItemDashboardBannerBinding = bindingVH

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        // ignored
    }

    fun bind(model: BaseContainer, listener: BaseViewListener, collapsed: Boolean, balanceHidden: Boolean) {
        // Any other container type fails this cast with a ClassCastException.
        val card = model as DashboardBannerContainer

        binding.textView.setText(card.getLabel())

        IconUtils.loadProductBannerSvg(binding.firstImageView, card.getBackgroundImage(), R.drawable.banner_placeholder)
        IconUtils.loadProductBannerSvg(binding.secondImageView, card.getIcon(), R.drawable.banner_placeholder)

        itemView.setDebouncedClickListener {
            notifyClick(listener, model)
        }
        // Debounced like the row click, so rapid taps on the third image are not each forwarded.
        binding.thirdImageView.setDebouncedClickListener {
            notifyClose(this, listener, model)
        }
    }

    /**
     * A listener that is not a ProductsListener makes this a no-op.
     */
    private fun notifyClick(listener: BaseViewListener, model: BaseContainer) {
        (listener as? ProductsListener)?.onContainerHide(model)
    }

    /**
     * Local hiding happens even if the listener cast fails and no refresh is requested.
     */
    private fun notifyClose(holder: DashboardBannerViewHolder, listener: BaseViewListener, model: BaseContainer) {
        holder.setItemVisible(false)
        (listener as? ProductsListener)?.onContainerRefresh(model)
    }
}
