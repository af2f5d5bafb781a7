/*
 * Defines one-shot navigation requests: open the add-payment screen, edit an existing payment's
 * amount, or show an error with an optional retry callback.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist

sealed class AddPayToUserRouteState {

    data class ToAddPay(
        val maxAmount: Double = Double.MAX_VALUE
    ) : AddPayToUserRouteState()

    data class ToEditPay(
        val orderId: String,
        val currentAmount: Double,
        val maxAmount: Double = Double.MAX_VALUE
    ) : AddPayToUserRouteState()

    data class ToError(
        val repeatListener: (() -> Unit)?
    ) : AddPayToUserRouteState()
}
