/*
 * An input field whose look is driven by a three-state enum. setViewState stores the state, then
 * applyViewState repaints the text color, divider, error text and clear icon to match it. Text is
 * read from and written to the inner edit text, and a validator can be stored alongside.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ViewEditTextBinding
import ru.ralveno.ui.validators.BaseInputFieldValidator

class PochtaEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Each state fully defines the visibility of the divider, error text and clear icon.
     */
    private enum class ViewState {
        NORMAL,
        FOCUS,
        ERROR
    }

    private lateinit var binding: ViewEditTextBinding
    private lateinit var viewState: ViewState
    private lateinit var focusAnimation: Animation
    private lateinit var inputFieldValidator: BaseInputFieldValidator

    /**
     * Reads the current content fresh on each access.
     */
    val text: String
        get() {
            return binding.editText?.text.toString()
        }

    /**
     * Storing and applying happen together, so the stored state and the views stay in step.
     */
    private fun setViewState(value: ViewState) {
        viewState = value
        applyViewState()
    }

    private fun applyViewState() {
        when (viewState) {
            ViewState.NORMAL -> {
                binding.editText?.setTextColor(ContextCompat.getColor(context, R.color.input_text_normal))
                // NORMAL hides all decoration and leaves only the text in its normal color.
                binding.divider.visibility = View.GONE
                binding.errorText.visibility = View.GONE
                binding.clearIcon.visibility = View.GONE
            }
            ViewState.FOCUS -> {
                // The color is set before the divider becomes visible and animates, so it appears
                // already tinted.
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.input_focused))
                binding.editText?.setTextColor(ContextCompat.getColor(context, R.color.input_text_normal))
                binding.errorText.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
                binding.divider.startAnimation(focusAnimation)
                binding.clearIcon.visibility = View.VISIBLE
            }
            ViewState.ERROR -> {
                // ERROR drops focus first and hides the clear icon, so the field shows only the
                // error styling.
                binding.editText?.clearFocus()
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.input_error))
                binding.editText?.setTextColor(ContextCompat.getColor(context, R.color.input_error))
                binding.errorText.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                // FOCUS and ERROR replay the same divider animation.
                binding.divider.startAnimation(focusAnimation)
                binding.clearIcon.visibility = View.GONE
            }
        }
    }

    fun setInputFieldValidator(validator: BaseInputFieldValidator) {
        this.inputFieldValidator = validator
    }

    fun setText(text: String) {
        binding.editText?.setText(text)
        // Asks for a fresh layout pass after the text is replaced.
        binding.editText?.requestLayout()
    }
}
