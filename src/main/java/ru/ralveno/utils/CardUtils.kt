/*
 * Maps a payment system name to a drawable id. Only the exact spellings listed match; null or any
 * other value gives 0.
 */
package ru.ralveno.utils

import ru.ralveno.coreui.R

object CardUtils {
    private val tag = CardUtils::class.java.simpleName

    fun getCardIconRes(paymentSystem: String?): Int {
        if (paymentSystem == null) {
            return 0
        }
        return when (paymentSystem) {
            "VISA", "visa" -> R.drawable.j0
            "MASTERCARD", "mastercard", "MAESTRO", "mc", "amex" -> R.drawable.h0
            "mir", "MIR" -> R.drawable.i0
            else -> 0
        }
    }

    enum class PaySystem {
        UNKNOWN, VISA, MASTERCARD, MAESTRO, MIR
    }
}
