/*
 * Shows a list of day numbers in a RecyclerView with one DayViewHolder per day, and passes the
 * tapped day to the callback given at construction. The whole list is replaced through updateDays.
 */
package ru.ralveno.ui.dialogs.daypicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.ItemDayPickerCellBinding
import ru.ralveno.utils.extensions.createBinding

class DayPickerAdapter(
    private val onClickAction: (day: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val days = mutableListOf<Int>()

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as DayViewHolder).bindDay(days[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = DayViewHolder(parent.createBinding(ItemDayPickerCellBinding::inflate), onClickAction)

    /**
     * Copies the given days into the adapter's own list, so later changes to the argument don't
     * show until the next call, then redraws every row.
     */
    fun updateDays(days: ArrayList<Int>) {
        this.days.clear()
        this.days.addAll(days)
        notifyDataSetChanged()
    }
}
