package ru.ralveno.example.applications.dvk

import ru.ralveno.example.base.ViewState
import ru.ralveno.example.base.model.BaseDashboardAdapterItem

/**
 * The rows this dashboard widget contributes; the dashboard hands them to its aggregator.
 */
data class DvkApplicationViewState(val items: List<BaseDashboardAdapterItem>) : ViewState
