package ru.ralveno.ui.invoices

import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType

/** Invoice rows (date headers and invoices) ready for the adapter. */
data class InvoicesSuccess(val invoices: List<InvoicesAdapterType>) : InvoicesViewState()

/** Subscription rows ready for the adapter. */
data class SubscriptionsSuccess(val subscriptions: List<InvoicesAdapterType>) : InvoicesViewState()

/** Asks the screen to open QR payment for the given service id. */
data class OpenQrAction(val qrServiceId: String) : InvoicesViewState()
