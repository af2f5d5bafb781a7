/*
 * Puts one period number into a row as text and reports that number through the given callback on
 * a debounced tap.
 */
package ru.ralveno.ui.dialogs.periodPicker.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.ItemPeriodBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PeriodViewHolder(
    private val binding: ItemPeriodBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        period: Int,
        onClickAction: ((Int) -> Unit)?
    ) {
        binding.periodText.text = period.toString()

        binding.root.setDebouncedClickListener { onClickAction?.invoke(period) }
    }
}
