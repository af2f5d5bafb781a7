/*
 * A list row with a radio button that keeps its own checked flag and reports every change through
 * checkedListener. A click toggles the flag, or only turns it on when lockUncheckByClick is set.
 * setChecked both fires the listener and updates the radio, and the holder also uses it to set the
 * state while binding.
 */
package ru.ralveno.ui.widget.chat.itempicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.chat.databinding.ItemChatPickerCellBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ChatItemPickerCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the row's state; the radio only mirrors it.
     */
    private var checked = false
    var checkedListener: ((Boolean) -> Unit)? = null
    /**
     * Off by default, so plain clicks toggle the row.
     */
    var lockUncheckByClick: Boolean = false

    private val binding = ItemChatPickerCellBinding.inflate(LayoutInflater.from(context), this, false)

    val chatBaseModelContainerContent: ChatBaseModelContainerItem = binding.itemContainer
    val divider: View = binding.divider

    init {
        addView(binding.root)
        ConstraintSet()
            .apply {
                clone(this@ChatItemPickerCell)
            }
            .apply {
                constrainToParent(binding.root, this@ChatItemPickerCell)
            }
            .applyTo(this@ChatItemPickerCell)

        binding.root.setDebouncedClickListener {
            // A locked cell can be checked by a click but not unchecked
            if (lockUncheckByClick) {
                if (!checked) {
                    setChecked(true)
                }
            } else {
                // An unlocked row flips on every click, from checked to unchecked and back.
                setChecked(!checked)
            }
        }
    }

    private fun ConstraintSet.constrainToParent(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    /**
     * Fires the listener on every call, even when the value is unchanged or the call comes from
     * code rather than a click. The listener runs before the radio is updated, so it sees the
     * radio in its old state.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        checkedListener?.invoke(checked)
        binding.selectRadio.setChecked(this.checked)
    }
}
