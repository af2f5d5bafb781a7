/*
 * Binds one filter chip: the title comes from the filter's groupName, the look from the active
 * flag, and a click hands the same FilterItem back to the callback.
 */
package ru.ralveno.tickets.ui.my_tickets.filter_adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.tickets.R
import ru.ralveno.tickets.data.FilterItem
import ru.ralveno.tickets.databinding.ItemTicketFilterBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class FilterViewHolder(
    private val binding: ItemTicketFilterBinding

) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filterItem: FilterItem, filterAction: (FilterItem) -> Unit) {
        // Style is set on every bind because holders are reused and must not keep a previous row's
        // look.
        setActive(filterItem.isActive)

        binding.title.text = filterItem.filter.groupName
        // A new listener is set on each bind, capturing this binding's item, so a recycled row
        // reports its current filter.
        binding.root.setDebouncedClickListener {
            filterAction.invoke(filterItem)
        }
    }

    /**
     * Both branches set background, text color and icon visibility, so switching either way fully
     * overwrites the other state.
     */
    fun setActive(active: Boolean) {
        if (active) {
            binding.root.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_ticket_filter_active
            )

            binding.title.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.ticket_filter_text_active
                )
            )

            binding.icon.show()
        } else {
            binding.root.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_ticket_filter
            )

            binding.title.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.ticket_filter_text
                )
            )

            binding.icon.hide()
        }
    }
}
