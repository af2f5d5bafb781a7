/*
 * Holds an operation error's flags, fatality, message and the payment tool or account it concerns.
 * Every property is read-only from outside, and errorString picks which identifier to show.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

class OperationError {
    var errorFlags: ErrorFlag? = null
        private set
    var isFatal: Boolean = false
        private set
    var message: String? = null
        private set
    var paymentTool: String? = null
        private set
    var paytoolAcc: String? = null
        private set

    /**
     * Инструмент платежа, если он задан, иначе счёт инструмента, иначе пустая строка.
     */
    val errorString: String
        get() {
            // Empty and null both count as absent, so paymentTool "" with paytoolAcc "A" yields
            // "A".
            val account = if (paytoolAcc != null && paytoolAcc!!.isNotEmpty()) paytoolAcc!! else ""
            return if (paymentTool != null && paymentTool!!.isNotEmpty()) paymentTool!! else account
        }
}
