/*
 * Binds one picker row: it marks the radio, shows the container's content and divider, and passes
 * a click that checks the row on to the listener the adapter sets.
 */
package ru.ralveno.ui.widget.chat.itempicker

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.chat.databinding.ItemChatPickerCellBinding
import ru.ralveno.data.models.ChatLiteBaseModelContainer
import ru.ralveno.utils.extensions.setVisible

class ChatBaseModelContainerHolder(private val binding: ItemChatPickerCellBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var listener: ((ChatLiteBaseModelContainer) -> Unit)? = null

    fun bind(modelContainer: ChatLiteBaseModelContainer, isChecked: Boolean, isDividerVisible: Boolean) {
        // The binding root must be a ChatItemPickerCell, or this cast throws.
        val cell = binding.root as ChatItemPickerCell
        cell.apply {
            // With the lock on, a click on a checked row does nothing, so a row is cleared only by
            // a rebind after another row is chosen.
            this.lockUncheckByClick = true
            this.setChecked(isChecked)
            // Only a change to checked reports the container, and the listener is read at call
            // time, so setListener can replace it after bind.
            this.checkedListener = { selected ->
                if (selected) {
                    listener?.invoke(modelContainer)
                }
            }
        }

        binding.itemContainer.bind(modelContainer)
        cell.divider.setVisible(isDividerVisible)
    }

    fun setListener(listener: ((ChatLiteBaseModelContainer) -> Unit)?) {
        this.listener = listener
    }
}
