package ru.ralveno.example.ui

import ru.ralveno.example.base.model.BaseDashboardAdapterItem

/**
 * The aggregated dashboard rows to show; an empty list leaves the screen as it is.
 */
data class ShowData(val items: List<BaseDashboardAdapterItem>) : DividedProductsViewState()
