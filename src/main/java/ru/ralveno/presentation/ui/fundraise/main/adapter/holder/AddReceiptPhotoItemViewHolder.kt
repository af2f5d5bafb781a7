/*
 * Binds the add-photo row: the label is always set, but a click runs the action only if enabled
 * was true at bind time.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.fundraise.databinding.ItemAddReceiptPhotoBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class AddReceiptPhotoItemViewHolder(private val binding: ItemAddReceiptPhotoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Checks the flag captured at bind time instead of removing the listener, so a disabled row's
     * taps simply do nothing.
     */
    private fun invokeIfEnabled(enabled: Boolean, function: () -> Unit) {
        if (!enabled) return

        function.invoke()
    }

    private val addText get() = binding.addText

    fun bind(
        text: String,
        enabled: Boolean,
        action: () -> Unit,
    ) {
        addText.text = text

        itemView.setDebouncedClickListener { invokeIfEnabled(enabled, action) }
    }
}
