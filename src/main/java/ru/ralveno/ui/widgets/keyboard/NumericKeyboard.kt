/*
 * A keypad view that inflates one of two button layouts while it is constructed and gathers its
 * keys once inflation finishes. It then sends every key click to one KeyboardViewListener. The
 * binding chosen in init is read by onFinishInflate, which fills the button fields.
 * setKeyboardViewListener, setForgotEnable and setKeysBackground depend on those fields, so they
 * need onFinishInflate to have run first; the framework calls it when the view is inflated from
 * XML. The fingerprintShown flag, set through updateDeleteIcon, decides whether the shared key
 * asks for a fingerprint or a delete.
 */
package ru.ralveno.ui.widgets.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.NumericKeyboardDtmfLayoutBinding
import ru.ralveno.coreui.databinding.NumericKeyboardLayoutBinding

class NumericKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * These callbacks are fired from the key click handlers below. onCharacter receives the label
     * text of the pressed key.
     */
    interface KeyboardViewListener {
        fun onCharacter(character: String)
        fun onDelete()
        fun onFingerprint()
        fun onForgot()
    }

    /**
     * This is the default for the keyboardType attribute. Any value other than LAYOUT_VARIANT_DTMF
     * inflates the normal layout.
     */
    private val layoutVariant: Int = LAYOUT_VARIANT_NORMAL
    /**
     * Stays empty until onFinishInflate fills it with the ten keys of whichever binding was
     * inflated.
     */
    private var buttons = listOf<NumericKeyboardButton>()

    private lateinit var deleteOrFingerprintButton: NumericKeyboardButton
    private lateinit var forgotButton: NumericKeyboardButton
    private lateinit var keyboardListener: KeyboardViewListener

    private lateinit var binding: ViewBinding
    private var fingerprintEnabled = false
    /**
     * Read by onDeleteClick to pick the callback. It changes only through updateDeleteIcon while
     * fingerprint is enabled.
     */
    private var fingerprintShown = false

    companion object {
        private const val LAYOUT_VARIANT_NORMAL = 0
        private const val LAYOUT_VARIANT_DTMF = 1

        /**
         * Forwards the pressed key's label, so each key's text defines the character sent. The
         * view has to be a NumericKeyboardButton for the cast.
         */
        @JvmStatic
        private fun onDigitClick(
            keyboardViewListener: KeyboardViewListener,
            view: View
        ) {
            (view as NumericKeyboardButton)
            keyboardViewListener.onCharacter(view.text)
        }

        @JvmStatic
        private fun onDeleteClick(
            keyboard: NumericKeyboard,
            keyboardViewListener: KeyboardViewListener,
            view: View
        ) {
            // One key plays two roles: a fingerprint request while its fingerprint icon shows, and
            // a delete otherwise.
            if (keyboard.fingerprintShown) {
                keyboardViewListener.onFingerprint()
            } else {
                keyboardViewListener.onDelete()
            }
        }

        @JvmStatic
        private fun onForgotClick(
            keyboardViewListener: KeyboardViewListener,
            view: View
        ) {
            keyboardViewListener.onForgot()
        }
    }

    fun updateDeleteIcon(show: Boolean) {
        // With fingerprint disabled, both the icon and fingerprintShown stay as they were.
        if (!fingerprintEnabled) return
        fingerprintShown = show
        deleteOrFingerprintButton.setImage(if (show) R.drawable.ic_keyboard_fingerprint else R.drawable.ic_keyboard_delete)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // init assigns only one binding type, so only one of these two checks matches. Both
        // layouts expose keyButton1 to keyButton10, so the list order is the same either way.
        if (binding is NumericKeyboardLayoutBinding) {
            val translatedBinding = (binding as NumericKeyboardLayoutBinding)
            buttons = listOf(
                translatedBinding.keyButton1,
                translatedBinding.keyButton2,
                translatedBinding.keyButton3,
                translatedBinding.keyButton4,
                translatedBinding.keyButton5,
                translatedBinding.keyButton6,
                translatedBinding.keyButton7,
                translatedBinding.keyButton8,
                translatedBinding.keyButton9,
                translatedBinding.keyButton10
            )
        }

        if (binding is NumericKeyboardDtmfLayoutBinding) {
            val translatedBinding = (binding as NumericKeyboardDtmfLayoutBinding)
            buttons = listOf(
                translatedBinding.keyButton1,
                translatedBinding.keyButton2,
                translatedBinding.keyButton3,
                translatedBinding.keyButton4,
                translatedBinding.keyButton5,
                translatedBinding.keyButton6,
                translatedBinding.keyButton7,
                translatedBinding.keyButton8,
                translatedBinding.keyButton9,
                translatedBinding.keyButton10
            )
        }

        // The as? cast tries the normal binding first and falls back to the DTMF one. Key 12
        // becomes the delete/fingerprint key and key 11 becomes the forgot key.
        deleteOrFingerprintButton =
            (binding as? NumericKeyboardLayoutBinding)?.keyButton12
                ?: (binding as NumericKeyboardDtmfLayoutBinding).keyButton12
        forgotButton = (binding as? NumericKeyboardLayoutBinding)?.keyButton11
            ?: (binding as NumericKeyboardDtmfLayoutBinding).keyButton11

    }

    fun setFingerprintEnable(enable: Boolean) {
        fingerprintEnabled = enable
    }

    fun setForgotEnable(enable: Boolean) {
        // INVISIBLE keeps the key's space in the layout, so the other keys do not shift when it is
        // hidden.
        forgotButton.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Each call replaces the click listeners on all twelve keys with handlers bound to the new
     * listener.
     */
    fun setKeyboardViewListener(keyboardViewListener: KeyboardViewListener) {
        keyboardListener = keyboardViewListener
        buttons.forEach {
            it.setOnClickListener {
                onDigitClick(keyboardViewListener, it)
            }
        }
        deleteOrFingerprintButton.setOnClickListener {
            onDeleteClick(this, keyboardViewListener, it)
        }

        forgotButton.setOnClickListener {
            onForgotClick(keyboardViewListener, it)
        }
    }

    /**
     * Applies the same drawable resource to the ten digit keys, the forgot key and the delete key.
     */
    fun setKeysBackground(res: Int) {
        buttons.forEach {
            it.setBackground(res)
        }

        forgotButton.setBackground(res)
        deleteOrFingerprintButton.setBackground(res)
    }

    /**
     * Runs during construction, before onFinishInflate, so binding is already set when that method
     * reads it. For example, keyboardType 1 inflates the DTMF layout, while 0 or a missing
     * attribute inflates the normal one. With no attributes at all, the normal layout is used.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumericKeyboard)
            val variant =
                typedArray.getInt(R.styleable.NumericKeyboard_keyboardType, layoutVariant)

            binding = if (variant == LAYOUT_VARIANT_DTMF) {
                NumericKeyboardDtmfLayoutBinding.inflate(LayoutInflater.from(context), this, true)
            } else {
                NumericKeyboardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
            }
            typedArray.recycle()
        } else {
            binding = NumericKeyboardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
