/*
 * Navigation targets for the payments screen; two cases carry the payment or service id.
 */
package ru.ralveno.ui.payments.current.mainpayments

sealed class PaymentsRoutingState {
    data object ToHistory: PaymentsRoutingState()
    data class ToRepeatPay(val paymentId: String): PaymentsRoutingState()
    data class StartQrPaymentOperation(val serviceId: String): PaymentsRoutingState()
}
