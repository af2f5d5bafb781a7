/*
 * Binds one default product row: its icon, title, formatted amount, optional description and card
 * number, and a checkbox for the active state. A full bind sets every view. A payload bind
 * refreshes only the checkbox, which matches the payload the item type sends when only the active
 * flag changes. The creator pairs the item's view type with a factory that inflates the row and
 * hands the checked-change callback to each holder.
 */
package ru.ralveno.ui.products.total_balance.products.default_product.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTotalBalanceDefaultProductBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.DiffUtilsPayload
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.createBinding

internal class TotalBalanceDefaultProductDelegate(
    private val binding: ItemTotalBalanceDefaultProductBinding,
    private val onCheckedChanged: (model: TotalBalanceDefaultProductAdapterType, checked: Boolean) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceDefaultProductAdapterType>(binding.root) {

    override fun bind(item: TotalBalanceDefaultProductAdapterType) {

        super.bind(item)

        IconUtils.loadProductSvg(binding.iconView, item.icon)
        binding.secondText.text = item.title

        // Both money colors are resolved from the row's context. The integer part is bold and in
        // the primary color, and the suffix, fraction and symbol use the secondary color.
        with(binding.firstText.context) {

            ContextCompat.getColor(this, R.color.money_primary).let { primaryColor ->
                ContextCompat.getColor(this, R.color.money_secondary).let { secondaryColor ->
                    binding.firstText.text = MoneyUtils.MoneyStringBuilder()
                        .setMoney(item.amount)
                        .setBoldInteger(true)
                        .setPrimaryColor(primaryColor)
                        .setSuffixColor(secondaryColor)
                        .setFractionColor(secondaryColor)
                        .setSymbolColor(secondaryColor)
                        .build()
                }
            }
        }

        binding.titleText.apply {
            // A blank description, including one made only of whitespace, hides the line instead
            // of showing an empty row.
            isVisible = !item.description.isBlank()
            text = item.description
        }

        binding.subtitleText.apply {
            isVisible = !item.cardNumber.isBlank()
            text = item.cardNumber
        }

        bindCheckedState(item)
    }

    private fun bindCheckedState(item: TotalBalanceDefaultProductAdapterType) {
        // The listener is removed before isChecked is set, so restoring the state of a reused or
        // refreshed row does not fire onCheckedChanged. It is then attached again with the item
        // passed in here, so callbacks report the newest item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = item.active
        binding.checkBox.setOnCheckedChangeListener { _, checked ->

            onCheckedChanged(item, checked)
        }
    }

    override fun bindPayload(item: DiffUtilsPayload) {

        (item as TotalBalanceDefaultPayload)
            .newItem
            .let { newItem ->

                bindCheckedState(newItem)
            }
    }

    companion object {

        fun creator(onCheckedChanged: (model: TotalBalanceDefaultProductAdapterType, checked: Boolean) -> Unit) =
            TotalBalanceDefaultProductAdapterType.viewType to { parent: ViewGroup ->

                parent.createBinding(ItemTotalBalanceDefaultProductBinding::inflate)
                    .let { binding ->

                        TotalBalanceDefaultProductDelegate(binding, onCheckedChanged)
                    }
            }
    }
}
