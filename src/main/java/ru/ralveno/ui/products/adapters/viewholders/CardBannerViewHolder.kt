/*
 * Binds a promotional banner row from a CardBannerContainer: the label goes to the title, and two
 * remote images load into iconOne and iconTwo with separate placeholder drawables. A debounced
 * click on the whole row and a debounced click on iconThree lead to different listener calls. The
 * listener is typed as the general BaseViewListener and is only acted on when it is also a
 * ProductsListener, so other listener types make both taps do nothing. Decoration calls are
 * ignored, so this row never shows a shadow or divider.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.CardBannerContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBannerBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class CardBannerViewHolder(bindingVH: ItemCardBannerBinding) :
    BaseViewHolder<BaseContainer, BaseViewListener, ItemCardBannerBinding>(bindingVH) {
    private val binding: ItemCardBannerBinding = bindingVH

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        // ignored
    }

    fun bind(model: BaseContainer, listener: BaseViewListener, collapsed: Boolean, balanceHidden: Boolean) {
        // Any container other than CardBannerContainer fails this cast with a ClassCastException.
        val card = model as CardBannerContainer

        binding.titleView.setText(card.label)

        // The placeholder variable is reused, first for the background image and then, reassigned,
        // for the small icon.
        var placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.banner_placeholder)
        IconUtils.loadProductBanner(binding.iconOne, card.backgroundImage, placeholder)

        placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.banner_icon_placeholder)
        IconUtils.loadProductBanner(binding.iconTwo, card.icon, placeholder)

        itemView.setDebouncedClickListener {
            notifyClick(listener, model)
        }

        // Tapping iconThree hides this row locally before the listener is asked to refresh the
        // container.
        binding.iconThree.setDebouncedClickListener {
            notifyClose(this, listener, model)
        }
    }

    /**
     * A tap on the row itself goes to onContainerHide, not to an open call.
     */
    private fun notifyClick(listener: BaseViewListener, model: BaseContainer) {
        (listener as? ProductsListener)?.onContainerHide(model)
    }

    /**
     * The holder is passed in explicitly; setItemVisible(false) runs before onContainerRefresh.
     */
    private fun notifyClose(holder: CardBannerViewHolder, listener: BaseViewListener, model: BaseContainer) {
        holder.setItemVisible(false)
        (listener as? ProductsListener)?.onContainerRefresh(model)
    }
}
