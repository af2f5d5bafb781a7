package ru.ralveno.example.header_chips.ui

import ru.ralveno.example.base.ViewState
import ru.ralveno.example.base.model.BaseDashboardAdapterItem

/**
 * The rows this dashboard widget contributes; the dashboard hands them to its aggregator.
 */
data class HeaderChipsViewState(val items: List<BaseDashboardAdapterItem>) : ViewState
