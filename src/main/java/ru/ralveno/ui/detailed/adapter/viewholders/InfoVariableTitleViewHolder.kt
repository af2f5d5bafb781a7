/*
 * Shows an investment total with the price date, formatted by dayMonthYearFormat_, appended to its
 * title.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ru.ralveno.products.databinding.ItemDetailedInfoVariableTitleBinding
import ru.ralveno.ui.detailed.model.holders.InvestmentTotalFundsItem
import ru.ralveno.utils.text.DateUtils

class InfoVariableTitleViewHolder(private val binding: ItemDetailedInfoVariableTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: InvestmentTotalFundsItem) {
        // When priceDateActual is null the current date is shown instead, so the title always
        // carries a date.
        val summaDate =
            DateUtils.dayMonthYearFormat_.format(info.container.priceDateActual ?: Date())
        binding.titleText.text = info.title + " " + summaDate
        binding.valueText.text = info.value
    }
}
