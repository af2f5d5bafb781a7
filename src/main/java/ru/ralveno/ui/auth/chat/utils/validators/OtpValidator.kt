package ru.ralveno.ui.auth.chat.utils.validators

import android.text.InputFilter
import android.widget.EditText
import io.reactivex.functions.Action
import java.lang.ref.WeakReference
import ru.ralveno.ui.auth.chat.utils.MaskedTextValidator

/**
 * [MaskedTextValidator] Implementation for validating;
 * One-time password
 * */
class OtpValidator(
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
     * @return Count of digits in the mask
     * */
    private fun countInvalidChars(mask: String): Int {
        // Called from the maskLength initializer, so mask must be set first. Only digits are
        // counted, so a mask whose placeholders are not digits gives maskLength 0 and no text is
        // ever valid.
        val pattern = "[^\\d]".toRegex()
        val maskWithoutInvalid = pattern.replace(mask, "")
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
        // Only the length is compared. With the default "[000000]", any 6-character text passes,
        // and null or empty text never does.
        return text?.let {
            it.isNotEmpty() && it.length == maskLength
        } ?: false
    }

    /**
     * See docs on [MaskedTextValidator.onInvalid]
     * */
    override fun onInvalid() {
        // Any Exception from the action is caught and dropped, here and in onValid.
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
        private const val DEFAULT_MASK_VALUE = "[000000]"
    }
}
