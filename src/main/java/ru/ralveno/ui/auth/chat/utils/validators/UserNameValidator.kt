package ru.ralveno.ui.auth.chat.utils.validators

import android.text.InputFilter
import android.widget.EditText
import io.reactivex.functions.Action
import java.lang.ref.WeakReference
import ru.ralveno.ui.auth.chat.utils.MaskedTextValidator

/**
 * [MaskedTextValidator] Implementation for validating;
 * User Name value in words
 * */
class UserNameValidator(
    editText: EditText?,
    positiveAction: Action,
    negativeAction: Action,
    val maskLength: Int
) :
    MaskedTextValidator {

    private val editText: WeakReference<EditText?> = WeakReference(editText)

    private val positiveAction: Action = positiveAction

    private val negativeAction: Action = negativeAction

    /**
     * Built once during construction from the constructor's maskLength.
     */
    private val mask: String = buildMask(maskLength)

    /**
     * Builds a mask with an upper-case first letter followed by lower-case letters
     * */
    private fun buildMask(length: Int): String {
        val builder = StringBuilder()
        builder.append("C")
        // For length 5 this gives "[Ccccc]". A length of 0 or 1 still gives "[C]" because the
        // range is empty.
        for (i in 1 until length) {
            builder.append("c")
        }
        return "[$builder]"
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
        return text?.let {
            // Accepts from 2 to maskLength characters, so with maskLength below 2 nothing passes.
            // Letter case is not checked here.
            it.isNotEmpty() && it.length <= maskLength && it.length > 1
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
    override fun isHintEnabled(): Boolean = false

    companion object {
        private val TAG: String = UserNameValidator::class.java.simpleName
    }

}
