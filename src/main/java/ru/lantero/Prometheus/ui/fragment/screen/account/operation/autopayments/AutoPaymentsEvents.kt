/*
 * Sealed set of auto-payments events: a general error whose message may be null, and three
 * data-free error cases.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments

sealed class AutoPaymentsEvents {
    data class ShowError(val error: String?) : AutoPaymentsEvents()
    data object ShowAppNotFoundErrorToast : AutoPaymentsEvents()
    data object ShowPdfLoadingErrorToast : AutoPaymentsEvents()
    data object ShowDocumentLoadingErrorToast : AutoPaymentsEvents()
}
