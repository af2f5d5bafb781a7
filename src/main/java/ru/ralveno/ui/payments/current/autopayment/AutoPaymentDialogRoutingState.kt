/*
 * Lists the navigation outcomes the autopayment view model emits to the dialog; only
 * StartSubscription carries data, namely the SubscriptionPayment to open.
 */
package ru.ralveno.ui.payments.current.autopayment

import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment

sealed class AutoPaymentDialogRoutingState {
    data object ShowStatus : AutoPaymentDialogRoutingState()
    data object FinalSuccess : AutoPaymentDialogRoutingState()
    data object FinalFail : AutoPaymentDialogRoutingState()
    data class StartSubscription(
        val subscriptionPayment: SubscriptionPayment
    ) : AutoPaymentDialogRoutingState()
}
