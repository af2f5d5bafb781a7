/*
 * Binds one reason to a ReissueReasonsPickerCell and turns the cell's check events into a reason
 * callback for the adapter.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_reason_adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

internal class ReissueReasonsViewHolder(
    view: ReissueReasonsPickerCell,
) : RecyclerView.ViewHolder(view) {

    private var reasonClickListener: ((ReissueReason) -> Unit)? = null

    fun bind(container: ReissueReason, isChecked: Boolean, isDividerVisible: Boolean) {
        with(itemView as ReissueReasonsPickerCell) {
            // With the lock on, tapping an already checked row does nothing, so a tap can only
            // select.
            lockUncheckByClick = true
            setChecked(isChecked)
            checkedListener = { isSelectedItem -> onCheckedChanged(container, isSelectedItem) }
            itemPickerContent.bindReason(container)
            if (isDividerVisible) divider.show() else divider.hide()
        }
    }

    fun setReasonClickListener(listener: ((ReissueReason) -> Unit)?) {
        reasonClickListener = listener
    }

    private fun onCheckedChanged(holder: ReissueReason, checked: Boolean) {
        // Only a change to checked is forwarded; unchecking never reports a reason.
        if (checked) {
            reasonClickListener?.invoke(holder)
        }
    }
}
