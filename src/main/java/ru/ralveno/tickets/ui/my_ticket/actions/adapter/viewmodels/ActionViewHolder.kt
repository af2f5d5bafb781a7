/*
 * Binds one action row: it sets the icon and label from the item's resource ids and forwards
 * debounced taps to the callback along with that item.
 */
package ru.ralveno.tickets.ui.my_ticket.actions.adapter.viewmodels

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.tickets.databinding.ItemDetailTicketActionBinding
import ru.ralveno.tickets.ui.my_ticket.actions.model.ActionItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ActionViewHolder(private val binding: ItemDetailTicketActionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(actionItem: ActionItem, listener: (ActionItem) -> Unit) {
        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        binding.root.setDebouncedClickListener { dispatchClick(listener, actionItem) }
        binding.endIcon.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                actionItem.icon
            )
        )
        binding.label.setText(actionItem.title)
    }

    private fun dispatchClick(function: (ActionItem) -> Unit, item: ActionItem) {
        function.invoke(item)
    }
}
