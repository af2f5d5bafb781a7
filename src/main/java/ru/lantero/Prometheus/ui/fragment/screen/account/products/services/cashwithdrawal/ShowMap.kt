package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

import ru.ralveno.data.models.geo.POIFiltersData

/**
 * Opens the map of points with the given filters.
 */
data class ShowMap(val filters: POIFiltersData) : CashWithdrawalState()
