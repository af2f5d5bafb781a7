/*
 * Checks that text is non-empty and fully matches Android's email pattern.
 */
package ru.ralveno.utils.text

object EmailUtils {

    @JvmStatic
    fun isValidEmail(target: CharSequence?): Boolean {
        return !target.isNullOrEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

}
