/*
 * Binds a currency account with a card on top of the shared contract holder's bind: it always
 * shows the top status text and shows the fourth button frame only under the same four conditions
 * as the card holder. The overlay icon is the fixed card drawable.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.extensions.show

class CurrencyAccountCardViewHolder(binding: ItemCardBinding) : BaseContractViewHolder(binding) {
    private val cardBinding: ItemCardBinding = binding

    override fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        super.bind(model, listener, collapsed, balanceHidden)
        val card = model as CurrencyAccountCardContainer
        this.model = card
        // Shown on every bind, so a recycled holder never keeps a hidden status text.
        cardBinding.baseContent.topStatusText.show()
        cardBinding.buttons.frameFour.setVisibility(
            if (card.isHidden || card.isArchived || !card.isHasActiveCard || !card.hasService("cardDetails")) View.GONE else View.VISIBLE
        )
    }

    override fun getOverlayImageRes(): Int = R.drawable.ic_product_card
}
