/*
 * Two mutable payment-type flags; the object counts as empty when both are false.
 */
package ru.ralveno.data.models.timeline

class Types {

    var internetPay: Boolean = false
    var online: Boolean = false

    fun isEmpty() : Boolean {
        return !internetPay && !online
    }

    override fun toString(): String {
        return when {
            // This is checked first; otherwise the single-flag branches would match and drop one
            // label.
            internetPay && online -> "Online,InternetPay"
            online -> "Online"
            internetPay -> "InternetPay"
            else -> ""
        }
    }
}
