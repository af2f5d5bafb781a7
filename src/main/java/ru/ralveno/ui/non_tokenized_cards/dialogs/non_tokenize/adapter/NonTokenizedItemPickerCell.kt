/*
 * Builds a radio-style row that inflates its layout and toggles its checked state on debounced
 * clicks. Both clicks and code calls change the state through setChecked. setChecked notifies
 * checkedListener first and then updates the radio button, so listeners also see changes made in
 * code. lockUncheckByClick makes clicks one-way.
 */
package ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.products.databinding.ItemNonTokenizedPickerCellBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class NonTokenizedItemPickerCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var checked: Boolean = false
    var lockUncheckByClick: Boolean = false
    var checkedListener: ((checked: Boolean) -> Unit?)? = null

    private val binding = ItemNonTokenizedPickerCellBinding.inflate(
            LayoutInflater.from(context),
            this,
            false)

    val itemPickerContent: NonTokenizedItemPickerContent
    val divider: View

    init {
        itemPickerContent = binding.content
        divider = binding.separator
        val set = ConstraintSet()
        addView(binding.root)
        set.clone(this)
        set.constrainEdges(binding.root, this)
        binding.root.setDebouncedClickListener { toggleChecked() }
    }

    private fun ConstraintSet.constrainEdges(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    private fun toggleChecked() {
        if (lockUncheckByClick) {
            // When locked, a click can only check the cell, never uncheck it
            if (!checked) {
                setChecked(true)
            }
        } else {
            // With the lock off, a click flips the state. A checked cell becomes unchecked, and
            // the listener receives false.
            setChecked(!checked)
        }
    }

    /**
     * The listener runs even when the value does not change. For example, setChecked(true) on a
     * cell that is already checked still reports true, so callers that care only about changes
     * must filter for them.
     */
    fun setChecked(value: Boolean) {
        checked = value
        checkedListener?.invoke(value)
        binding.radioButton.setChecked(checked)
    }
}
