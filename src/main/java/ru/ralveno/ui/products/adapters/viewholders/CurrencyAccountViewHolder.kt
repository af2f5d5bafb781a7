/*
 * Binds a currency account row via the shared contract holder, then always shows the top status
 * text. Its overlay icon depends on the account currency read from the model stored during bind.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.extensions.show

class CurrencyAccountViewHolder(binding: ItemCardBinding) : BaseContractViewHolder(binding) {
    private val cardBinding: ItemCardBinding = binding

    override fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        super.bind(model, listener, collapsed, balanceHidden)
        this.model = model as BaseContractContainer<*>
        cardBinding.baseContent.topStatusText.show()
    }

    override fun getOverlayImageRes(): Int {
        val currency = model.currency
        // Matching ignores case, so "usd" gives the dollar icon, "Eur" the euro icon, and any
        // other code such as "GBP" the default currency icon.
        return when {
            currency.equals("USD", true) -> R.drawable.ic_product_currency_usd
            currency.equals("EUR", true) -> R.drawable.ic_product_currency_eur
            else -> R.drawable.ic_product_currency_default
        }
    }
}
