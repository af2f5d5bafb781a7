/*
 * Regex checks for e-mail and user-name text. Each call compiles its pattern again, and null or
 * empty input returns false at once.
 */
package ru.lantero.Prometheus.util.validation.transfers

import java.util.regex.Pattern

object ValidationUtils {
    fun isValidEmail(email: String?): Boolean {
        if (email.isNullOrEmpty()) {
            return false
        }
        // The local part is 1 to 256 Latin or Cyrillic letters, digits or + . _ % -. Domain labels
        // start with a letter or digit, and at least one dot label is required.
        val EMAIL_PATTERN =
            "[a-zA-Zа-яА-Я0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Zа-яА-Я0-9][a-zA-Zа-яА-Я0-9\\-]{0,64}" +
                    "(" +
                    "\\.[a-zA-Zа-яА-Я0-9][a-zA-Zа-яА-Я0-9\\-]{0,25}" +
                    ")+"
        val pattern: Pattern = Pattern.compile(EMAIL_PATTERN)
        return pattern.matcher(email).matches()
    }

    fun isValidUserName(userName: String?): Boolean {
        if (userName.isNullOrEmpty()) {
            return false
        }
        // Allows only Cyrillic letters, hyphens and whitespace. The backreference lookaheads
        // reject four identical characters in a row, so four hyphens fail while three pass.
        val NAME_PATTERN = "^(?:([а-яёА-ЯЁ\\-\\s])(?:(?!\\1{2})|\\1{2}(?!\\1)))+\$"
        val pattern: Pattern = Pattern.compile(NAME_PATTERN)
        return pattern.matcher(
            userName
        ).matches()
    }
}
