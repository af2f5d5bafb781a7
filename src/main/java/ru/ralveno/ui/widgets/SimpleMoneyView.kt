/*
 * Amount input widget: an input field, a clear icon and a suffix line for hints or errors. One
 * internal TextWatcher shows the clear icon while there is text. It swaps typeface and size only
 * when the field turns empty or filled, clears a lone "0", and then forwards afterTextChanged to
 * watchers added through addAfterTextChangeWatcher. Validity and error state only recolour views
 * and never read the text.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ViewSimpleAmountBinding
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class SimpleMoneyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Starts false, so a first setValid(false) changes nothing and the layout's own colours and
     * background stay until setValid(true).
     */
    private var valid = false
    /**
     * Only afterTextChanged is forwarded to these; their other callbacks are never called from
     * here.
     */
    private val watchers = ArrayList<TextWatcher>()
    private val binding = ViewSimpleAmountBinding.inflate(LayoutInflater.from(context), this, true)
    private val emptyTypeface = ResourcesCompat.getFont(context, R.font.b)
    private val filledTypeface = ResourcesCompat.getFont(context, R.font.a)

    init {
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            // Example: typing "1" into an empty field finds wasEmpty and haveText both true, so
            // the filled font is applied and wasEmpty becomes false; typing "12" next finds them
            // unequal and skips.
            private var wasEmpty = true
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val haveText = s != null && s.isNotEmpty()

                binding.icon.setVisible(haveText)

                // Switch font and size only when the field goes from empty to filled or back
                if (wasEmpty == haveText) {
                    wasEmpty = !haveText
                    if (haveText) {
                        binding.amountInput.setTypeface(filledTypeface)
                        binding.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    } else {
                        binding.amountInput.setTypeface(emptyTypeface)
                        binding.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                binding.amountInput.text?.let {
                    // Kotlin's matches needs the whole text to match, so only exactly "0" is
                    // cleared, while "05" passes. setText re-enters this watcher with empty text,
                    // which is what registered watchers then get; the return keeps them from
                    // seeing "0".
                    if (it.matches(Regex("^0"))) {
                        binding.amountInput.setText("")
                        return
                    }
                }

                for (watcher in watchers){
                    watcher.afterTextChanged(s)
                }
            }

        })

        // Clearing goes through setAmount, so the watcher hides this icon and restores the empty
        // font.
        binding.icon.setDebouncedClickListener {
            setAmount("")
        }
    }

    fun addAfterTextChangeWatcher(afterTextChangeWatcher: AfterTextChangeWatcher) {
        watchers.add(afterTextChangeWatcher)
    }

    /**
     * The suffix line is visible only while input is enabled, though showError shows it again
     * regardless.
     */
    fun setInputEnabled(isEnabled: Boolean) {
        binding.amountInput.isEnabled = isEnabled
        binding.suffixLayout.setVisible(isEnabled)
    }

    fun setValid(isValid: Boolean) {
        if (valid != isValid) {
            valid = isValid
            binding.amountInput.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isValid) R.color.n else R.color.u
                )
            )
            binding.amountInput.setBackgroundResource(if (isValid) R.drawable.d0 else R.drawable.a)
        }
    }

    fun hideHint() {
        binding.suffixLayout.hide()
    }

    fun setHintText(hintString: String?) {
        binding.amountInput.hint = hintString
    }

    /**
     * isError only picks the suffix text colour; the suffix line is shown in both cases.
     */
    fun showError(text: String, isError: Boolean) {
        binding.suffixLayout.show()
        binding.currencyText.apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isError) R.color.u else R.color.o
                )
            )
            this.text = text
        }
    }

    /**
     * Runs the internal watcher like typing does, so registered watchers are notified and "0"
     * becomes empty.
     */
    fun setAmount(amount: String) {
        binding.amountInput.setText(amount)
    }
}
