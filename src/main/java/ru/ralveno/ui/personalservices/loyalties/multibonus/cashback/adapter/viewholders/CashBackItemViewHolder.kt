/*
 * Binds one cashback category row. It shows the title and a percentage with at most one decimal
 * digit. When the condition is improved, it switches the percentage colour and shows a badge. It
 * also loads an icon from the item's URL with Glide. The caller toggles the bottom divider
 * separately through setBottomDividerVisible.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemCashbackItemBinding
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem
import ru.ralveno.utils.extensions.setTextColorRes

internal class CashBackItemViewHolder(private val binding: ItemCashbackItemBinding) :
	RecyclerView.ViewHolder(binding.root) {

	/**
	 * Created once per holder and reused on every bind. With English symbols the separator is
	 * always a dot, whatever the device locale: 3.0 gives "3", 3.14 gives "3.1", 12.5 gives
	 * "12.5".
	 */
	private val formatter = DecimalFormat("0.#")
		.apply {
			decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
		}

	fun bind(item: CashBackItem.Item) {
		with(binding) {
			valueText.text = item.title

			textCashbackPercent.setTextColorRes(
				if (item.isImprovedCondition) {
					R.color.partner_card_value_improved
				} else {
					R.color.partner_card_value
				}
			)
			textCashbackPercent.text = formatter.format(item.cashBackPercent).plus(" %")

			imageImprovedCondition.isVisible = item.isImprovedCondition

			Glide.with(binding.root.context).load(item.imageUrl).into(endIcon)
		}
	}

	/**
	 * Passing true sets the divider to GONE, which removes its space from the layout rather than
	 * just hiding it.
	 */
	fun setBottomDividerVisible(isGone: Boolean) {
		binding.viewBottomDivider.isGone = isGone
	}
}
