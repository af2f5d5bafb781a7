/*
 * Fills one action-button row with a control's title and icon, and passes the control's click
 * value to the callback when the row is tapped.
 */
package ru.ralveno.card_order.ui.response.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.ItemActionButtonBinding
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ActionButtonViewHolder(
    private val binding: ItemActionButtonBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(control: AdditionalControl, action: (Any?) -> Unit) {
        binding.titleText.text = control.title
        binding.iconImage.bindIcon(control.icon)
        // Each bind sets a new listener on the same item view, so a recycled row reports only the
        // control it was last bound to.
        itemView.setDebouncedClickListener {
            action(control.click)
        }
    }
}
