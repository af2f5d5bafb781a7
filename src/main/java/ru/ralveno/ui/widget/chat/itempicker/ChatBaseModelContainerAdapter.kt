/*
 * Feeds the picker's RecyclerView with one selectable row per container and keeps a single
 * selection. setItems replaces the list, and each row is a ChatItemPickerCell wrapped in a
 * ChatBaseModelContainerHolder. Tapping a row stores its container in selectedItem and rebinds
 * every row, so only the tapped radio stays checked.
 */
package ru.ralveno.ui.widget.chat.itempicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.chat.databinding.ItemChatPickerCellBinding
import ru.ralveno.data.models.ChatLiteBaseModelContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.widgets.itempicker.adapter.BaseItemPickerAdapter
import ru.ralveno.utils.extensions.createBinding

internal class ChatBaseModelContainerAdapter: BaseItemPickerAdapter() {

    /**
     * Owned list that setItems fills by copying the caller's elements, so later changes to the
     * caller's list are not seen here.
     */
    private val items = ArrayList<BaseModelContainer<*>>()

    fun setItems(items: List<BaseModelContainer<*>>) {
        this.items.clear()
        this.items.addAll(items)
        // The previous selection is kept only if an equal element is in the new list; otherwise it
        // becomes null.
        selectedItem = this.items.firstOrNull { it == selectedItem }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ChatBaseModelContainerHolder)?.let {
            // Cleared first because bind calls setChecked, which fires the cell's old
            // checkedListener; with no listener set, that programmatic check cannot re-select a
            // stale container.
            it.setListener(null)
            // Every item must be a ChatLiteBaseModelContainer; any other type throws here.
            val item = items[position] as ChatLiteBaseModelContainer
            val isChecked = item == selectedItem as? ChatLiteBaseModelContainer
            if (isChecked) {
                // Runs on each bind of the selected row, including rebinds after
                // notifyDataSetChanged.
                onItemClick?.invoke()
            }
            // The divider shows on every row but the last: with 3 items, positions 0 and 1 get it
            // and position 2 does not.
            it.bind(item, isChecked, position < itemCount - 1)
            it.setListener { container ->
                selectedItem = container
                // Rebinding all rows unchecks the previously selected row.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChatItemPickerCell(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.createBinding(ItemChatPickerCellBinding::inflate)

        return ChatBaseModelContainerHolder(binding)
    }

}
