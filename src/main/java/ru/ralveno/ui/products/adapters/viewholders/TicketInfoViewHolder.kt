/*
 * Binds an info ticket row. The ticket's text and url are formatted into one string resource,
 * which is then made spannable. Tapping the image asks the listener to refresh the container, and
 * tapping the row asks it to hide the container. Both taps are debounced and act only for a
 * ProductsListener. Item visibility then follows the collapsed flag through the base class.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.TicketInfoContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTicketInfoBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.toSpannableText

class TicketInfoViewHolder(private val binding: ItemTicketInfoBinding) :
    BaseViewHolder<BaseContainer, BaseViewListener, ItemTicketInfoBinding>(binding) {

    fun bind(model: BaseContainer, listener: BaseViewListener, collapsed: Boolean, balanceHidden: Boolean) {
        (model as TicketInfoContainer).apply {
            // The string resource takes two arguments, filled in the order text, then url.
            binding.titleText.text =
                binding.root.context.getString(R.string.z7, this.model.text, this.model.url).toSpannableText()

            binding.firstImage.setDebouncedClickListener {
                (listener as? ProductsListener)?.onContainerRefresh(this)
            }

            binding.root.setDebouncedClickListener {
                (listener as? ProductsListener)?.onContainerHide(this)
            }
        }

        // Runs after the content and listeners are set, with the collapsed flag passed straight
        // through.
        setItemVisible(collapsed)
    }

    /**
     * Only the shadow reacts, and the divider flag is not used by this row.
     */
    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.shadow.setVisible(showShadow)
    }
}
