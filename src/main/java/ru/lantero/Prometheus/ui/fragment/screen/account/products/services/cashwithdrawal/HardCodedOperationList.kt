package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

/**
 * One operation of a hard-coded POI filter: its shown name and its id.
 */
data class HardCodedOperationList(
    val name: String,
    val id: String
)
