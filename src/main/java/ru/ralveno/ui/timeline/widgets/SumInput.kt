/*
 * An amount field that switches between a hint look and an editing look, which adds a prefix
 * title, a suffix and the keyboard. Typed text passes two input filters, and every change sends
 * the parsed whole number, or null, to the listener from setChangeListener. Focus changes and
 * setSum pick the look: editing when the field is focused or filled, hint otherwise.
 */
package ru.ralveno.ui.timeline.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.SumInputBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.utils.DecimalDigitsInputFilter
import ru.ralveno.ui.timeline.widgets.utils.InputFilterMinMax
import ru.ralveno.utils.extensions.setPaddings

class SumInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SumInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stored so showHint can restore it after showEditing has replaced the hint with a space.
     */
    var hintValue: String = ""
        set(value) {
            field = value
            binding.sumInput.hint = field
        }

    /**
     * Shown in title, which is visible only in the editing look.
     */
    var prefixValue: String = ""
        set(value) {
            field = value
            binding.title.text = field
        }

    private var changeListener: ((Long?) -> Unit)? = null

    /**
     * Assigned in init and used to show the keyboard in showEditing and hide it in showHint.
     */
    var imm: InputMethodManager

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding.sumInput.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        // Both filters run in array order on every edit.
        binding.sumInput.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(2),
            InputFilterMinMax(Long.MIN_VALUE, Long.MAX_VALUE)
        )
        binding.sumInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every change, including setText from setSum, and passes the current getSum
            // result.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changeListener?.invoke(getSum())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setChangeListener(changeListener: (Long?) -> Unit) {
        this.changeListener = changeListener
    }

    /**
     * Blank text or any decimal point gives null, and anything else is parsed as a Long. Example:
     * "1500" gives 1500, while "12.50" gives null.
     */
    fun getSum(): Long? {
        with(binding.sumInput.text!!) {
            return if (isBlank() || contains(".")) null else toString().toLong()
        }
    }

    /**
     * A null sum switches to the hint look, and any other string, even an empty one, switches to
     * the editing look.
     */
    fun setSum(sum: String?) {
        binding.sumInput.setText(sum)
        sum?.let {
            showEditing()
        } ?: showHint()
    }

    private fun onFocusChanged(input: View, hasFocus: Boolean) {
        // After focus is lost, the editing look stays as long as the field holds text.
        if (hasFocus || binding.sumInput.text?.isNotBlank() == true) {
            showEditing()
        } else {
            showHint()
        }
    }

    private fun showHint() {
        with(binding) {
            title.isVisible = false
            suffix.isVisible = false
            sumInput.hint = hintValue
            sumInput.setTextColor(resources.getColor(R.color.hint))
            sumInput.setPaddings(0, 0, 0, 0)

            imm.hideSoftInputFromWindow(sumInput.windowToken, 0)
            // If the field had focus, clearing it triggers onFocusChanged. With blank text that
            // leads to showHint again.
            sumInput.clearFocus()
        }
    }

    private fun showEditing() {
        with(binding) {
            title.isVisible = true
            suffix.isVisible = true
            // A single space hides the real hint while editing.
            sumInput.hint = " "
            sumInput.setTextColor(resources.getColor(R.color.text))
            sumInput.setPaddings(8, 0, 0, 0)
            imm.showSoftInput(sumInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
