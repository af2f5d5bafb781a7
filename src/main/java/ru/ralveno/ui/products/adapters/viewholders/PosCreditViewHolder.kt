/*
 * Specializes the contract card for POS credits. The base class binds the common fields first, and
 * this class then overwrites the amount with the available credit-line limit, shows the status
 * text, sets its own label and loads the product icon by image name. It also supplies the second
 * button title and the overlay drawable through overrides.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.show

class PosCreditViewHolder(private val binding: ItemCardBinding) : BaseContractViewHolder(binding) {

    override fun resetTitle() {
        binding.buttons.titleTwo.setText(R.string.a6)
    }

    override fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        // Runs first so that the settings below replace whatever the base bind wrote into the same
        // views.
        super.bind(model, listener, collapsed, balanceHidden)
        this.model = model as PosCreditContainer

        binding.baseContent.apply {
            firstText.text =
                MoneyUtils.MoneyStringBuilder().setMoney(model.creditLineAvailableLimitAmount).build()
                    .toString()
            topStatusText.show()
            fifthText.setText(R.string.U1)
        }

        // The image name may be null when the container has no inner model, and it is passed on as
        // is.
        val imageName = model.model?.imageName

        IconUtils.loadProductSvgWithFallback(binding.baseContent.iconImage, imageName)
    }

    override fun getOverlayImageRes(): Int = R.drawable.D1

}
