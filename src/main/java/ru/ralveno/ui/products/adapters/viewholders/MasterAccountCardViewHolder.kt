/*
 * Account-with-card variant of the contract card: after the common bind, the fourth button frame
 * is shown only for an active, visible, unarchived account that has a cardDetails service.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener

class MasterAccountCardViewHolder(binding: ItemCardBinding) : BaseContractViewHolder(binding) {

    private val binding: ItemCardBinding = binding

    override fun getOverlayImageRes(): Int = R.drawable.I1

    override fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        super.bind(model, listener, collapsed, balanceHidden)
        model as AccountCardContainer
        this.model = model

        // All four conditions must hold, so an archived account with an active card still hides
        // the frame.
        val hasCardDetailsView = model.run {
            !isHidden &&
            !isArchived &&
            isHasActiveCard &&
            hasService("cardDetails")
        }
        binding.buttons.frameFour.visibility = if (hasCardDetailsView) View.VISIBLE else View.GONE
    }
}
