/*
 * Holds a period row and writes the given text into its periodTextView.
 */
package ru.ralveno.ui.timeline.period.tabs.months

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.timeline.databinding.ItemChoosePeriodBinding

class MonthPrimaryViewHolder(
    private val binding: ItemChoosePeriodBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindText(data: String) {
        binding.periodTextView.text = data
    }
}
