/*
 * Shows a goal contract card through BaseContractViewHolder. It narrows the stored model to
 * GoalContainer and supplies the goal overlay drawable.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener

class GoalViewHolder(
    private val binding: ItemCardBinding,
) : BaseContractViewHolder(binding) {

    // region Public Methods
    override fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // The base binding runs before model is reassigned. The cast throws ClassCastException for
        // any other container type.
        super.bind(model, listener, collapsed, balanceHidden)
        this.model = model as GoalContainer
    }
    // endregion Public Methods

    // region Protected Methods
    override fun getOverlayImageRes(): Int {
        // The same drawable that DepositApplicationViewHolder uses for GoalAccount applications.
        return R.drawable.x1
    }
}
// endregion Protected Methods
