/*
 * Plain account variant of the contract card: it runs the common bind, keeps the model as a
 * BaseContractContainer and tags the root view with the string form of a resource id.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener

class MasterAccountViewHolder(binding: ItemCardBinding) : BaseContractViewHolder(binding) {

    private val binding: ItemCardBinding = binding

    override fun getOverlayImageRes(): Int = R.drawable.B3

    override fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        super.bind(model, listener, collapsed, balanceHidden)
        // Any other container type throws here.
        model as BaseContractContainer<*>
        this.model = model
        binding.root.setTag(R.id.b2.toString())
    }
}
