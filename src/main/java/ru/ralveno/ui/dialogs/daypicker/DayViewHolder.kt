/*
 * Binds one day number into a cell and sends debounced taps on the whole cell to the click
 * callback that the adapter shares with every holder.
 */
package ru.ralveno.ui.dialogs.daypicker

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.ItemDayPickerCellBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class DayViewHolder(
    private val binding: ItemDayPickerCellBinding,
    private val onClickAction: (day: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindDay(day: Int) {
        with(binding) {
            dayText.text = day.toString()
            // The listener is set again on each bind, so a recycled cell reports the day it shows
            // now and not an earlier one.
            root.setDebouncedClickListener { onDayClicked(this@DayViewHolder, day) }
        }
    }

    private companion object {
        private fun onDayClicked(holder: DayViewHolder, day: Int) {
            holder.onClickAction.invoke(day)
        }
    }
}
