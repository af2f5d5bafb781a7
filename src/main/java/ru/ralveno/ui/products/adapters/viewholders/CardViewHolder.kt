/*
 * Binds a contract card row by running the shared contract holder's bind and then deciding whether
 * the fourth button frame is shown. The card overlay icon is a fixed drawable regardless of the
 * card.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener

class CardViewHolder(binding: ItemCardBinding) : BaseContractViewHolder(binding) {
    private val cardBinding: ItemCardBinding = binding

    override fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        super.bind(model, listener, collapsed, balanceHidden)
        val card = model as ContractCardContainer
        this.model = card
        // Runs after super.bind, so this is the visibility left on screen: a hidden, archived or
        // inactive card, or one without the cardDetails service, loses the button.
        cardBinding.buttons.frameFour.setVisibility(
            if (card.isHidden || card.isArchived || !card.isHasActiveCard || !card.hasService("cardDetails")) View.GONE else View.VISIBLE
        )
    }

    override fun getOverlayImageRes(): Int = R.drawable.ic_product_card
}
