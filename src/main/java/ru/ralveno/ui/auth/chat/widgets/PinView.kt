/*
 * Collects a four-digit PIN from a numeric EditText and asks for it twice before reporting it. The
 * text watcher turns each insertion into appendDigit and each deletion into deleteDigit. These
 * grow or shrink pinBuffer and redraw the ProtectionCodeIndicator that belongs to currentState.
 * When the buffer fills, checkPinComplete either stores it as firstPin and moves to CONFIRMATION,
 * or compares the second entry with firstPin and calls the listener on a match.
 */
package ru.ralveno.ui.auth.chat.widgets

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import ru.ralveno.auth.databinding.ViewPinBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.security.isSequentialPin
import ru.ralveno.utils.security.isSingleDigitPin

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    enum class State {
        PROTECTION, CONFIRMATION
    }

    private val binding: ViewPinBinding

    private var listener: Listener? = null

    private var pinBuffer = StringBuilder()

    private var currentState = State.PROTECTION

    private var firstPin: String? = ""

    private var confirmPin: String? = ""

    /**
     * Starts true, so weak PINs are accepted until setEndpoint(true) is called.
     */
    private var isTestEndpoint = true

    init {
        binding = ViewPinBinding.inflate(LayoutInflater.from(getContext()), this, true)
        setOnClickListener { resetEntry() }
        binding.viewEditText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.viewEditText.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                // Only the changed range is read. A typed key gives count 1 and that character is
                // appended, while a deletion gives count 0, an empty string and removal of the
                // last buffered digit.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val newDigit = s.subSequence(start, start + count).toString()
                    if (newDigit.isEmpty()) {
                        deleteDigit()
                    } else {
                        appendDigit(newDigit)
                    }
                }
                override fun afterTextChanged(s: Editable) = Unit
            })
        resetToProtectionState()
    }

    private fun checkPinComplete(indicatorView: ProtectionCodeIndicator) {
        // The indicator holds four dots, so a PIN completes on the fourth appended digit.
        if (pinBuffer.length == indicatorView.indicatorsCount) {
            if (currentState == State.PROTECTION) {
                val pin  = pinBuffer.toString()
                // Weak PINs are rejected only on the production endpoint
                if ((isSequentialPin(pin) || isSingleDigitPin(pin)) && !isTestEndpoint) {
                    binding.viewPinIndicator.resetWithError()
                    pinBuffer = StringBuilder()
                } else {
                    currentState = State.CONFIRMATION
                    firstPin = pin
                    enterConfirmationState()
                }
            } else { // State.CONFIRMATION
                // A mismatch keeps firstPin and the CONFIRMATION state, so only the second entry
                // is typed again. A match calls the listener and resets nothing here.
                confirmPin = pinBuffer.toString()
                // On a mismatch the icons and the buffer are cleared, so the second entry starts
                // over.
                if (firstPin == confirmPin) {
                    listener?.onPinEntered(confirmPin ?: return)
                } else {
                    binding.viewPinIndicatorConfirm.clearIndicatorIcons()
                    pinBuffer = StringBuilder()
                }
            }
        }
    }

    /**
     * Clears the second entry and shows the confirmation row while keeping firstPin. The first row
     * is switched to all filled icons.
     */
    private fun enterConfirmationState() {
        pinBuffer = StringBuilder()
        confirmPin = null
        currentState = State.CONFIRMATION
        ViewUtil.show(binding.viewPinIndicatorConfirm)
        if (pinBuffer.length <= 4) {
            binding.viewPinIndicatorConfirm.setIndicatorState(pinBuffer.length)
        }
        binding.viewPinIndicatorConfirm.hideHint()
        binding.viewPinIndicator.fillIndicators()
    }

    /**
     * Discards both entries, returns to PROTECTION, sets every dot in both rows back to default
     * and hides the confirmation row.
     */
    private fun resetToProtectionState() {
        pinBuffer = StringBuilder()
        confirmPin = null
        firstPin = null
        currentState = State.PROTECTION
        binding.viewPinIndicator.resetIndicators()
        binding.viewPinIndicatorConfirm.resetIndicators()
        ViewUtil.hide(binding.viewPinIndicatorConfirm)
    }

    fun deleteDigit() {
        // Backspace on an empty confirmation entry goes back to the first entry and discards
        // firstPin. On an empty first entry it does nothing.
        if (pinBuffer.isEmpty()) {
            if (currentState == State.CONFIRMATION) {
                resetToProtectionState()
            }
            return
        }

        val indicator = if (currentState == State.PROTECTION) {
            binding.viewPinIndicator
        } else {
            binding.viewPinIndicatorConfirm
        }

        pinBuffer.deleteCharAt(pinBuffer.length - 1)
        indicator.setIndicatorState(pinBuffer.length)
    }

    fun appendDigit(value: String) {
        val indicator = if (currentState == State.PROTECTION) {
            binding.viewPinIndicator
        } else {
            binding.viewPinIndicatorConfirm
        }

        // Once four digits are buffered, further input is ignored until a deletion or a reset.
        if (pinBuffer.length < 4) {
            pinBuffer.append(value)
            indicator.setIndicatorState(pinBuffer.length)
            checkPinComplete(indicator)
        }
    }

    /**
     * Runs when the view is tapped. It focuses the field, forces the keyboard open and restarts
     * only the entry in progress, so in CONFIRMATION the first PIN is kept.
     */
    fun resetEntry() {
        binding.viewEditText.requestFocus()
        ViewUtil.showKeyboard(binding.viewEditText, InputMethodManager.SHOW_FORCED)
        when (currentState) {
            State.PROTECTION -> {
                resetToProtectionState()
            }
            State.CONFIRMATION -> {
                enterConfirmationState()
            }

        }
    }

    fun setEndpoint(isProdEndpoint: Boolean) {
        isTestEndpoint = !isProdEndpoint
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onPinEntered(typedPin: String)
    }
}
