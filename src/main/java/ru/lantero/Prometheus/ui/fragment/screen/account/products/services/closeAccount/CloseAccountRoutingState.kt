package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeAccount

/**
 * Outcome of the close-account check: the dialog to show, with the server's message.
 */
sealed class CloseAccountRoutingState {

    data class ShowCloseAccountAccess(val message: String) : CloseAccountRoutingState()

    data class ShowCloseAccountFailure(val message: String) : CloseAccountRoutingState()

}
