package ru.ralveno.ui.auth.chat.utils

import android.text.InputFilter

/**
 * Used by PasswordValidator: the password rules of the auth chat. A password
 * is typed in printable Latin characters without spaces; a valid one holds a letter and a digit,
 * a strong one an upper-case letter, a lower-case letter and a digit.
 */
object CommonUtils {

    /** Drops every typed character outside printable ASCII (no spaces, no Cyrillic). */
    fun passwordInputFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it in '!'..'~' }
        if (kept.length == end - start) null else kept
    }

    fun isValidPassword(text: String?): Boolean =
        text != null && text.any { it in 'a'..'z' || it in 'A'..'Z' } && text.any { it.isDigit() }

    fun isStrongPassword(text: String?): Boolean =
        text != null && text.any { it in 'a'..'z' } && text.any { it in 'A'..'Z' } && text.any { it.isDigit() }
}
