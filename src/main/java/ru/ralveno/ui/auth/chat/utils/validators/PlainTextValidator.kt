package ru.ralveno.ui.auth.chat.utils.validators

import android.text.InputFilter
import android.widget.EditText
import io.reactivex.functions.Action
import java.lang.ref.WeakReference
import ru.ralveno.ui.auth.chat.utils.MaskedTextValidator

/**
 * [MaskedTextValidator] Implementation for validating;
 * Usual value
 * */
class PlainTextValidator(
    editText: EditText?,
    positiveAction: Action,
    negativeAction: Action
) :
    MaskedTextValidator {

    /**
     * Held weakly; getEditText returns null once the view is collected.
     */
    private val editText: WeakReference<EditText?> = WeakReference(editText)

    private val positiveAction: Action = positiveAction

    private val negativeAction: Action = negativeAction

    /**
     * See docs on [MaskedTextValidator.getFilters]
     * */
    override fun getFilters(): Array<InputFilter>? = null

    /**
     * See docs on [MaskedTextValidator.getMask]
     * */
    override fun getMask(): String = ""

    /**
     * See docs on [MaskedTextValidator.isValid]
     * */
    override fun isValid(text: String?): Boolean {
        // Any non-null, non-empty text passes, even whitespace only. The length check adds nothing
        // beyond isNotEmpty.
        return text?.let {
            it.isNotEmpty() && it.length >= 1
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

    companion object
}
