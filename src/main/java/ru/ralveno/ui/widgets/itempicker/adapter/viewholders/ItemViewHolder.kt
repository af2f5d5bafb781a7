/*
 * Holds one ItemPickerCell row, binds a contract container into it and reports when the user
 * checks it. The adapter clears the callback before bind and sets it again afterwards, because
 * setChecked runs while the previous bind's checked listener is still attached.
 */
package ru.ralveno.ui.widgets.itempicker.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.widgets.itempicker.ItemPickerCell
import ru.ralveno.utils.extensions.ViewUtil

internal class ItemViewHolder(view: ItemPickerCell) : RecyclerView.ViewHolder(view) {

    private var onContractSelected: ((BaseContractContainer<*>) -> Unit)? = null

    fun bind(
        container: BaseContractContainer<*>,
        isSelected: Boolean,
        hasSeparator: Boolean
    ) {
        (itemView as ItemPickerCell).apply {
            lockUncheckByClick = true
            setChecked(isSelected)
            // Only a change to checked reports the container, and an uncheck is ignored. The
            // listener reads onContractSelected when it fires, so it uses the callback set after
            // bind.
            checkedListener = { if (it) onContractSelected?.invoke(container) }
            itemPickerContent.bindContainer(container)
            when (hasSeparator) {
                // Shown when the adapter says a row follows, and hidden on the last row.
                true -> ViewUtil.show(divider)
                false -> ViewUtil.hide(divider)
            }
        }
    }

    fun setOnContractSelected(onContractSelected: ((BaseContractContainer<*>) -> Unit)?) {
        this.onContractSelected = onContractSelected
    }
}
