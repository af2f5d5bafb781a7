/*
 * Fills an improved-conditions row from a CashBackItem.ImprovedConditions. The caption colour
 * marks whether the condition is improved. The optional description and payments texts are
 * rendered as legacy-mode HTML, and a progress bar appears only when a payments percentage exists.
 * Tapping the tooltip icon hands the bound item back to the caller's listener.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemCashbackImprovedConditionBinding
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class CashBackImprovedConditionViewHolder(private val binding: ItemCashbackImprovedConditionBinding) :
	RecyclerView.ViewHolder(binding.root) {

	fun bind(
		item: CashBackItem.ImprovedConditions,
		improvedConditionsClickListener: (CashBackItem.ImprovedConditions) -> Unit
	) {
		with(binding) {
			captionText.setTextColor(
				ContextCompat.getColor(
					binding.root.context,
					if (item.isImprovedCondition) R.color.partner_card_title
					else R.color.partner_card_subtitle
				)
			)
			textDescription.isVisible = !item.description.isNullOrBlank()
			imageToolTip.isVisible = item.questionVisible
			// A null percentage hides the bar and reaches setProgressPercent as 0 with the flag
			// false.
			progressPaymentsCashback.isVisible = item.paymentsPercent != null
			// Unlike the description, a blank but non-empty payments text keeps its view visible.
			textPaymentsDescription.isVisible = !item.paymentsDescription.isNullOrEmpty()
			captionText.text = item.title

			textDescription.text =
				HtmlCompat.fromHtml(item.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
			progressPaymentsCashback.setProgressPercent(
				item.paymentsPercent?.toFloat() ?: 0F,
				item.paymentsPercent != null
			)
			textPaymentsDescription.text =
				HtmlCompat.fromHtml(item.paymentsDescription.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

			// The lambda captures the item passed to this bind call, so the callback receives the
			// item the row was last bound to.
			imageToolTip.setDebouncedClickListener(300) {
				improvedConditionsClickListener(item)
			}
		}
	}

}
