/*
 * Holds the parameter names paymentTool and amount in one array.
 */
package ru.ralveno.ui.payments.current.operation.helper

object Consts {

    val paramNames = arrayOf(
        "paymentTool",
        "amount"
    )
}
