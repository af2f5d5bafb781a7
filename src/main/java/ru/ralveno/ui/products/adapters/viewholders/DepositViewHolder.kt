/*
 * Shows a deposit contract card through BaseContractViewHolder. It narrows the stored model to
 * DepositContainer and supplies the deposit overlay drawable.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener

class DepositViewHolder(
    private val binding: ItemCardBinding
) : BaseContractViewHolder(binding) {

    // region Public Methods
    override fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // The base binding runs first, and only then is model reassigned. The cast throws
        // ClassCastException for any other container type.
        super.bind(model, listener, collapsed, balanceHidden)
        this.model = model as DepositContainer
    }

    // region Protected Methods
    override fun getOverlayImageRes(): Int {
        // The same drawable that DepositApplicationViewHolder uses for non-goal products.
        return R.drawable.y1
    }
}
