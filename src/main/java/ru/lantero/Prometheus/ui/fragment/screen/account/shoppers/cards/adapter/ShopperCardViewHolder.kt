/*
 * Binds one card agreement into a card row: logo, card number, name, a days-left label and an
 * arrow icon coloured by the card's shopper type.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemShopperCardBinding
import ru.lantero.Prometheus.util.IconHelper
import ru.ralveno.data.models.shopperCards.ShopperCardAgreement
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.utils.extensions.setVisible

class ShopperCardViewHolder(
        private val binding: ItemShopperCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(shopperCardViewModel: ShopperCardAgreement) {
        IconHelper.setCardImage(shopperCardViewModel.imageName, binding.logo)

        binding.subtitle.text = shopperCardViewModel.cardNum
        binding.title.text = shopperCardViewModel.name
        // The label's visibility depends on the status's shopper type, not the card's own
        // shopperType. A null status hides the label.
        binding.amount.setVisible(shopperCardViewModel.shopperCardAgreementStatus?.shopperType == ShopperType.RED)

        // When daysToEnd is -1 the label text is left unchanged. Otherwise it is rewritten even
        // while the label is hidden.
        if (shopperCardViewModel.shopperCardAgreementStatus?.daysToEnd != -1) {
            binding.amount.text = "Осталось ${shopperCardViewModel.shopperCardAgreementStatus?.daysToEnd} дней"
        }

        // The when must cover every ShopperType to compile, so a new enum value needs an arrow
        // here. GREY and UNDEFINED share the grey arrow.
        binding.arrow.setImageResource(
                when (shopperCardViewModel.shopperType) {
                    ShopperType.RED -> R.drawable.ic_arrow_red
                    ShopperType.YELLOW -> R.drawable.ic_arrow_yellow
                    ShopperType.GREEN -> R.drawable.ic_arrow_green
                    ShopperType.GREY -> R.drawable.ic_arrow_grey
                    ShopperType.UNDEFINED -> R.drawable.ic_arrow_grey
                }
        )
    }

}
