/*
 * Binds a master-account row: two product icons, the title, the child title, the card number, a
 * coloured formatted amount, and a checkbox whose changes go to the lambda passed to creator. A
 * full bind sets every view. A payload bind, sent when only the active flag changed, resets just
 * the checkbox. creator pairs the row's view type with a factory that inflates the binding, so the
 * adapter can register it.
 */
package ru.ralveno.ui.products.total_balance.products.master_account.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTotalBalanceMasterAccountBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.DiffUtilsPayload
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Делегат главного счета
 *
 * @param binding вью
 * @param onCheckedChanged лямбда, привязанная к чекбоксу
 */
class TotalBalanceMasterAccountDelegate(
    private val binding: ItemTotalBalanceMasterAccountBinding,
    private val onCheckedChanged: (TotalBalanceMasterAccountAdapterType, Boolean) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceMasterAccountAdapterType>(binding.root) {

    companion object {

        /**
         * Создать делегат
         *
         * @param onCheckedChanged лямбда при изменении состояния чекбокса
         * @return делегат
         */
        fun creator(onCheckedChanged: (TotalBalanceMasterAccountAdapterType, Boolean) -> Unit): Pair<Int, (ViewGroup) -> TotalBalanceMasterAccountDelegate> =
            TotalBalanceMasterAccountAdapterType.getViewType() to { parent ->
                TotalBalanceMasterAccountDelegate(
                    ViewUtil.createBinding(
                        parent,
                        ItemTotalBalanceMasterAccountBinding::inflate
                    ),
                    onCheckedChanged,
                )
            }
    }

    private fun bindCheckedState(item: TotalBalanceMasterAccountAdapterType) {
        with(binding.checkBox) {
            // The listener is removed before isChecked is set, so that restoring the state from
            // the item does not fire onCheckedChanged as if the user had tapped the checkbox.
            setOnCheckedChangeListener(null)
            isChecked = item.active
            // The new listener captures this item. The callback therefore reports the item as last
            // bound, with its old active value, together with the new checked state.
            setOnCheckedChangeListener { _, isChecked ->
                onCheckedChanged(item, isChecked)
            }
        }
    }

    override fun bindPayload(item: DiffUtilsPayload) {
        // The cast holds because the adapter type returns this payload type for changes where only
        // the active flag differs.
        bindCheckedState((item as TotalBalanceMasterAccountPayload).newItem)
    }

    override fun bind(item: TotalBalanceMasterAccountAdapterType) {
        super.bind(item)

        IconUtils.loadProductSvg(binding.iconView, item.icon)
        IconUtils.loadProductSvg(binding.secondIconView, item.childIcon)

        binding.fourthText.text = item.title

        // The integer part uses the first colour, while the fraction, accent and currency symbol
        // all share the second.
        val colorAmount = ContextCompat.getColor(binding.thirdText.context, R.color.T)
        val colorCopAndSelect = ContextCompat.getColor(binding.thirdText.context, R.color.v)

        binding.thirdText.text =
            MoneyUtils.MoneyStringBuilder()
                .setMoney(item.amount)
                .setBoldInteger(true)
                .setPrimaryColor(colorAmount)
                .setFractionColor(colorCopAndSelect)
                .setAccentColor(colorCopAndSelect)
                .setSymbolColor(colorCopAndSelect)
                .build()

        binding.secondText.text = item.childTitle

        binding.titleText.text = item.cardNumber

        bindCheckedState(item)
    }
}
