/*
 * Sealed set of navigation outcomes for auto-payments: finish with a possibly null status, open a
 * content Uri in another app, show a final screen for a payment type, or offer a minimum sum.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments

import android.net.Uri
import ru.ralveno.data.models.operation.ScheduledPayStatus
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPaymentType

sealed class AutoPaymentsRoutingState {
    data class Finish(val status: ScheduledPayStatus?): AutoPaymentsRoutingState()
    data class OpenFileOutsideApp(val contentUri: Uri) : AutoPaymentsRoutingState()
    data class ShowFinalScreen(val paymentType: AutoRegPaymentType): AutoPaymentsRoutingState()
    data class ShowSelectMinSum(val lessSum: Double) : AutoPaymentsRoutingState()
}
