package ru.ralveno.example.applications.poscredit.ui

import ru.ralveno.example.base.ViewState
import ru.ralveno.example.base.model.BaseDashboardAdapterItem

/**
 * The rows this dashboard widget contributes; the dashboard hands them to its aggregator.
 */
data class PosCreditApplicationsViewState(val items: List<BaseDashboardAdapterItem>) : ViewState
