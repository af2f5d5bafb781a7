/*
 * Binds a product row. It shows an SVG icon looked up by image name, the product number and title,
 * and the balance as a coloured money string. It also shows icons for the payment types the
 * product supports. One money builder is built per holder and reused across binds, and each bind
 * sets a new amount before building. Payment icons are reset on each bind, so a recycled row
 * starts from hidden children before the current item's types are applied.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders

import android.content.res.ColorStateList

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemCashbackProductBinding
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils

internal class CashBackProductViewHolder(private val binding: ItemCashbackProductBinding) :
	RecyclerView.ViewHolder(binding.root) {

	/**
	 * Colours are resolved once from the holder's context; fraction and currency symbol share the
	 * same colour, while the main part uses its own.
	 */
	private val moneyBuilder = MoneyUtils.MoneyStringBuilder()
		.setPrimaryColor(ContextCompat.getColor(binding.root.context, R.color.product_currency))
		.setFractionColor(ContextCompat.getColor(binding.root.context, R.color.product_fraction))
		.setSymbolColor(ContextCompat.getColor(binding.root.context, R.color.product_fraction))

	/**
	 * Each child of the payment-types layout is hidden first. Unrecognised strings and non-string
	 * elements then match no branch and are ignored, duplicates just show the same icon again, and
	 * an empty list leaves everything hidden.
	 */
	private fun bindPaymentTypes(payTypes: List<*>) {
		binding.layoutPaymentTypes.children.forEach {
			it.isVisible = false
		}

		payTypes.forEach {
			when (it) {
				"samsungPay" -> binding.imgSamsungPay.isVisible = true
				"mirPay" -> binding.imgMirPay.isVisible = true
				"applePay" -> binding.imgApplePay.isVisible = true
				"googlePay" -> binding.imgGooglePay.isVisible = true
			}
		}
	}

	fun bind(item: CashBackItem.Product) {
		IconUtils.loadProductSvg(binding.imageType, item.imageName.orEmpty())
		binding.subtitleText.text = item.number
		binding.valueText.text = item.title
		binding.titleText.text = moneyBuilder
			.setMoney(item.balance)
			.build()
		// Tint is reapplied on every bind so the subtitle background colour does not depend on
		// earlier state of a recycled view.
		ViewCompat.setBackgroundTintList(
			binding.subtitleText,
			ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.product_background_4))
		)

		bindPaymentTypes(item.payTypes)
	}

}
