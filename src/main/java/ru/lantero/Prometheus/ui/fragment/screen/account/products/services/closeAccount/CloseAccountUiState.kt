/*
 * Close-account screen content: either a title and message, or a generic error.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeAccount

sealed class CloseAccountUiState {

    data object DefaultError : CloseAccountUiState()

    data class ShowData(val title: String, val message: String) : CloseAccountUiState()

}
