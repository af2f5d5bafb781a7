/*
 * Error event; requestError is null when the payment result is empty.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

import ru.ralveno.data.api.error.RequestError

data class ShowError(val requestError: RequestError?) : CashWithdrawalState()
