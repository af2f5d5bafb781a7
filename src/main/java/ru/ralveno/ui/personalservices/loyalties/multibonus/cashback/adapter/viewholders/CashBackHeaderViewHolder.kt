/*
 * Binds a cashback header row: the title text goes into the subtitle view, and the optional
 * comment line is shown only when it has non-blank text, so a null or blank comment leaves no
 * empty line.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.personalservices.databinding.ItemCashbackHeaderBinding

internal class CashBackHeaderViewHolder(private val binding: ItemCashbackHeaderBinding) :
	RecyclerView.ViewHolder(binding.root) {

	fun bind(titleText: String, comment: String?) {
		with(binding) {
			subtitleText.text = titleText
			textImprovedConditions.text = comment
			textImprovedConditions.isVisible = !comment.isNullOrBlank()
		}
	}
}
