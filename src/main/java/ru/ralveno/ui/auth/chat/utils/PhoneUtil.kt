/*
 * Strips every character except digits and plus signs, e.g. "+1 (234) 56-7" becomes "+1234567".
 */
package ru.ralveno.ui.auth.chat.utils

object PhoneUtil {
    fun normalizePhone(phone: String): String {
        return phone.replace("[^\\d+]".toRegex(), "")
    }
}
