/*
 * A selectable row that wraps a ReissueCardPickerContent and a RadioButton in one inflated layout,
 * stretched to fill this ConstraintLayout. A click on the row goes through setChecked, which
 * stores the state, calls checkedListener and then mirrors the state onto the radio button. When
 * lockUncheckByClick is set, the row acts like a radio item: a click can check it but can never
 * uncheck it.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_card_adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.card_order.databinding.ItemReissueCardPickerCellBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ReissueCardPickerCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This field holds the real state. The radio button only mirrors it, and clicks read this
     * value, not the button's.
     */
    private var checked: Boolean = false

    var checkedListener: ((Boolean) -> Unit)? = null
    var lockUncheckByClick: Boolean = false

    /**
     * Inflated without attaching, so that init can add the root itself and pin it to all four
     * parent edges.
     */
    private val binding = ItemReissueCardPickerCellBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    val radioButton: RadioButton = binding.radioButton
    val itemPickerContent: ReissueCardPickerContent = binding.pickerContent

    init {
        val constraintSet = ConstraintSet()
        addView(binding.root)
        constraintSet.clone(this)
        constraintSet.constrainToParent(binding.root, this)
        constraintSet.applyTo(this)
        binding.root.setDebouncedClickListener {
            // A locked cell can only be checked by a click, never unchecked
            if (lockUncheckByClick) {
                if (!checked) setChecked(true)
            } else {
                setChecked(!checked)
            }
        }
    }

    private fun ConstraintSet.constrainToParent(view: View, parentsView: View) {
        connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Calls the listener every time, even when the value does not change. A caller that sets the
     * state while binding must first make the current listener harmless.
     */
    fun setChecked(value: Boolean) {
        checked = value
        checkedListener?.invoke(value)
        binding.radioButton.isChecked = checked
    }

}
