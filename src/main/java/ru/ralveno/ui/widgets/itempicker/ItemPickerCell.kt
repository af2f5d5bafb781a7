/*
 * Checkable row that wraps an ItemPickerContent with a radio button and a divider, and keeps its
 * own checked flag. A click on the root goes through setDebouncedClickListener to toggleChecked,
 * which calls setChecked. setChecked stores the flag, fires checkedListener and then updates the
 * radio button, so the listener sees the new value before the button changes.
 */
package ru.ralveno.ui.widgets.itempicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.coreui.databinding.ItemPickerCellBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ItemPickerCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemPickerCellBinding.inflate(LayoutInflater.from(context), this, false)
    val itemPickerContent: ItemPickerContent = binding.contentView
    val divider: View = binding.dividerView
    /**
     * Only clicks honour this lock; calling setChecked(false) directly still unchecks the cell.
     */
    var lockUncheckByClick: Boolean = false
    var checkedListener: ((checked: Boolean) -> Unit)? = null

    private var checkedState: Boolean = false

    init {
        val constraintSet = ConstraintSet()
        addView(binding.root)
        constraintSet.clone(this)
        connectToParent(constraintSet, binding.root, this)
        binding.root.setDebouncedClickListener { toggleChecked(this) }
    }

    // With unchecking by click locked, a click can only check the cell
    private fun toggleChecked(cell: ItemPickerCell) {
        // Example: when locked and already checked, a click does nothing; when unlocked and
        // checked, a click calls setChecked(false).
        if (cell.lockUncheckByClick) {
            if (!cell.checkedState) {
                cell.setChecked(true)
            }
        } else {
            cell.setChecked(!cell.checkedState)
        }
    }

    private fun connectToParent(constraintSet: ConstraintSet, view: View, parentView: View) {
        constraintSet.apply {
            connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
            connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
            connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
            connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
        }
    }

    fun setChecked(value: Boolean) {
        checkedState = value
        // The listener fires on every call, even when value equals the current state.
        checkedListener?.invoke(value)
        binding.radioButton.isChecked = checkedState
    }
}
