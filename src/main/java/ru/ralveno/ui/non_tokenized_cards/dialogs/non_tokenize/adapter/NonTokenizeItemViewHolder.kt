/*
 * Binds one contract container into a picker cell and passes only checks, never unchecks, on to a
 * listener the adapter supplies. Turning on the cell's click lock stops a tap on the selected row
 * from deselecting it.
 */
package ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class NonTokenizeItemViewHolder(view: NonTokenizedItemPickerCell) : RecyclerView.ViewHolder(view) {

    private var listener: ((BaseContractContainer<*>) -> Unit?)? = null

    fun setListener(listener: ((BaseContractContainer<*>) -> Unit?)?) {
        this.listener = listener
    }

    fun bind(container: BaseContractContainer<*>, shouldSetChecked: Boolean, shouldDisplayDivider: Boolean) = with(itemView as NonTokenizedItemPickerCell) {
        lockUncheckByClick = true
        // This call runs before checkedListener is replaced, so the closure from the previous bind
        // fires. It has no effect because the adapter clears this holder's listener before calling
        // bind.
        setChecked(shouldSetChecked)
        checkedListener = {
            if (it) {
                listener?.invoke(container)
            }
        }
        itemPickerContent.bind(container)
        if (shouldDisplayDivider) {
            divider.show()
        } else {
            divider.hide()
        }
    }
}
