/*
 * Binds one AvailableCard into a ReissueCardPickerCell and turns the cell's checked events into a
 * card-selected callback. The adapter clears that callback before bindCard and sets it again
 * afterwards, so a selection made during binding reaches no one.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_card_adapter

import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

class ReissueCardViewHolder(
    view: ReissueCardPickerCell
) : RecyclerView.ViewHolder(view) {

    private var onCardSelected: ((card: AvailableCard) -> Unit)? = null

    fun bindCard(
        container: AvailableCard,
        isChecked: Boolean,
        onTooltipClick: (card: AvailableCard) -> Unit
    ) {
        with(itemView as ReissueCardPickerCell) {
            val layoutParams = itemPickerContent.binding.tooltip.layoutParams
            // Without a select button, the radio is hidden and the tooltip's end margin drops to 0
            // dp. With one, the margin is 24 dp.
            if (!container.showSelectButton) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
                    MarginLayoutParamsCompat.setMarginEnd(marginParams, 0.dpToPx())
                }
                radioButton.gone()
            } else {
                radioButton.visible()
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
                    MarginLayoutParamsCompat.setMarginEnd(marginParams, 24.dpToPx())
                }
            }

            lockUncheckByClick = true
            // This runs before checkedListener is replaced, so it fires the listener from the
            // previous bind. That listener only reports if onCardSelected is set at this moment.
            setChecked(isChecked)
            // Only a check reports a selection. Because uncheck-by-click is locked, a click on an
            // already checked row sends nothing.
            checkedListener = { checked ->
                if (checked) onCardSelected?.invoke(container)
            }
            itemPickerContent.bindCard(container, onTooltipClick)
        }
    }

    fun setOnCardSelected(onCardSelected: ((card: AvailableCard) -> Unit)?) {
        this.onCardSelected = onCardSelected
    }

}
