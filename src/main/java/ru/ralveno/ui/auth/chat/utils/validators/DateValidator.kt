package ru.ralveno.ui.auth.chat.utils.validators

import android.text.InputFilter
import android.widget.EditText
import io.reactivex.functions.Action
import java.lang.ref.WeakReference
import ru.ralveno.ui.auth.chat.utils.MaskedTextValidator

/**
 * [MaskedTextValidator] Implementation for validating;
 * Date Value
 * */
class DateValidator(
    editText: EditText?,
    positiveAction: Action,
    negativeAction: Action,
    maskText: String?
) :
    MaskedTextValidator {

    /**
     * Weak reference to the input field
     * */
    private val editText: WeakReference<EditText?> = WeakReference(editText)

    /**
     * Action if [MaskedTextValidator.onValid]
     * */
    private val positiveAction: Action = positiveAction

    /**
     * Action if [MaskedTextValidator.onInvalid]
     * */
    private val negativeAction: Action = negativeAction

    /**
     * Mask text value for this Validator
     * */
    private val mask: String =
        if (maskText.isNullOrEmpty()) DEFAULT_MASK_VALUE else maskText

    /**
     * Length of mask
     * @see [countInvalidChars]
     * */
    val maskLength: Int = countInvalidChars(mask)

    /**
     * @return Count of mask characters left after removing those outside the pattern
     * */
    private fun countInvalidChars(mask: String): Int {
        // Called from the maskLength initializer, so mask must be declared above it. Inside the
        // brackets this is one negated character class: it keeps digits, dots and the characters (
        // ) | { } $ and drops everything else, including the mask's square brackets.
        val pattern = "[^(0|\\d{2}\\.\\d{2}\\.\\d{4})$]".toRegex()
        val maskWithoutInvalid = pattern.replace(mask, "")
        // For the default mask "[00].[00].[0000]" this leaves "00.00.0000", so maskLength is 10.
        return maskWithoutInvalid.length
    }

    /**
     * See docs on [MaskedTextValidator.getFilters]
     * */
    override fun getFilters(): Array<InputFilter>? = null

    /**
     * See docs on [MaskedTextValidator.getMask]
     * */
    override fun getMask(): String = mask

    /**
     * See docs on [MaskedTextValidator.isValid]
     * */
    override fun isValid(text: String?): Boolean {
        // Only the length is checked, not the digits. Null, empty or any text of another length is
        // rejected, and with maskLength 0 nothing passes.
        return text?.let {
            it.isNotEmpty() && it.length == maskLength
        } ?: false
    }

    /**
     * See docs on [MaskedTextValidator.onInvalid]
     * */
    override fun onInvalid() {
        // Any Exception from the action is caught and dropped, here and in onValid, so it never
        // reaches the caller.
        try {
            negativeAction.run()
        } catch (e: Exception) {
        }
    }

    /**
     * See docs on [MaskedTextValidator.getEditText]
     * */
    override fun getEditText(): EditText? = editText.get()

    /**
     * See docs on [MaskedTextValidator.onValid]
     * */
    override fun onValid() {
        try {
            positiveAction.run()
        } catch (e: Exception) {
        }
    }

    /**
     * See docs on [MaskedTextValidator.isHintEnabled]
     * */
    override fun isHintEnabled(): Boolean = true

    companion object {
        private const val DEFAULT_MASK_VALUE = "[00].[00].[0000]"
    }
}
