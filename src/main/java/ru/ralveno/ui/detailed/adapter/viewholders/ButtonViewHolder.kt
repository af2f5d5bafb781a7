/*
 * Binds a single continue button for a DepositButtonPayItem. A debounced click forwards the item's
 * DetailedAction to a nullable listener, and nothing else on the view is set.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemDetailedButtonBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.DepositButtonPayItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ButtonViewHolder(
    private val binding: ItemDetailedButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        actionItem: DepositButtonPayItem,
        listener: ((DetailedAction) -> Unit)?
    ) {
        val action = actionItem.detailedAction
        // The action is captured at bind time, so a rebound recycled holder sends the new item's
        // action. A null listener makes the click do nothing.
        binding.continueButton.setDebouncedClickListener {
            invokeListener(listener, action)
        }
    }

    private fun invokeListener(
        listener: ((DetailedAction) -> Unit)?,
        action: DetailedAction
    ) {
        listener?.invoke(action)
    }
}
