/*
 * Shows a wallet in the products list using the shared contract card layout, and differs only in
 * its overlay image and in keeping the bound container.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener

class WalletViewHolder(
    private val binding: ItemCardBinding,
) : BaseContractViewHolder(binding) {

    override fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        super.bind(model, listener, collapsed, balanceHidden)
        // Stored after the base bind has run; the cast throws for containers that are not
        // BaseContractContainer.
        this.model = model as BaseContractContainer<*>
    }

    override fun getOverlayImageRes(): Int = R.drawable.wallet_overlay
}
