/*
 * Checks a password typed into an EditText, first by length and then by a strength test from
 * CommonUtils, and reports each outcome to an optional PasswordDifficultyListener. The needStrong
 * flag sets both the minimum length and which strength test runs. onValid and onInvalid run the
 * actions given at construction and discard any Exception those actions throw. The field is held
 * weakly, so getEditText can return null once the view is gone.
 */
package ru.ralveno.ui.auth.chat.utils.validators

import android.text.InputFilter
import android.widget.EditText
import io.reactivex.functions.Action
import java.lang.ref.WeakReference
import ru.ralveno.ui.auth.chat.utils.CommonUtils
import ru.ralveno.ui.auth.chat.utils.MaskedTextValidator

/**
 * [MaskedTextValidator] Implementation for validating;
 * Password
 * */
class PasswordValidator(
    editText: EditText,
    positiveAction: Action,
    negativeAction: Action,
    private val needStrong: Boolean,
    private val listener: PasswordDifficultyListener?
) :
    MaskedTextValidator {

    private val editText: WeakReference<EditText> = WeakReference(editText)

    private val positiveAction: Action = positiveAction

    private val negativeAction: Action = negativeAction

    /**
     * See docs on [MaskedTextValidator.getFilters]
     * */
    override fun getFilters(): Array<InputFilter>? =
        arrayOf(CommonUtils.passwordInputFilter())

    /**
     * See docs on [MaskedTextValidator.isValid]
     * */
    override fun isValid(text: String?): Boolean {
        // For example, "abcdefg" (7 chars) passes when needStrong is false but is too short when
        // it is true.
        val minLength = if (needStrong) PASSWORD_MIN_LENGTH_STRICT else
            PASSWORD_MIN_LENGTH
        val valid = text?.let {
            it.isNotEmpty() &&
                    it.length >= minLength &&
                    it.length <= getMaxLength()
        } ?: false
        if (valid) {
            // The strength test runs only after the length check passed: strict mode uses
            // isStrongPassword, otherwise isValidPassword.
            if ((needStrong && !CommonUtils.isStrongPassword(text)) || (!needStrong && !CommonUtils.isValidPassword(
                    text
                ))
            ) {
                listener?.onPasswordWeak()
                // Returns here because valid is still true at this point, and falling through
                // would accept a weak password.
                return false
            } else listener?.onPasswordAccepted()
        } else listener?.onPasswordTooShort()
        // Reached only for an accepted password (true) or a failed length check (false).
        return valid
    }

    /**
     * See docs on [MaskedTextValidator.onInvalid]
     * */
    override fun onInvalid() {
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

    /**
     * See docs on [MaskedTextValidator.getMask]
     * */
    override fun getMask(): String = MASK_VALUE

    /**
     * Maximum password length
     * */
    fun getMaxLength(): Int = PASSWORD_MAX_LENGTH

    companion object {
        private val TAG = PasswordValidator::class.java.simpleName

        private const val PASSWORD_MIN_LENGTH_STRICT = 8
        private const val PASSWORD_MIN_LENGTH = 7
        private const val PASSWORD_MAX_LENGTH = 50
        private const val MASK_VALUE = "[_______][-------------------------------------------]"
    }

    /**
     * Each isValid call invokes exactly one of these callbacks, or none when no listener was
     * passed.
     */
    interface PasswordDifficultyListener {
        fun onPasswordAccepted()
        fun onPasswordTooShort()
        fun onPasswordWeak()
    }
}
