package ru.ralveno.example.wallet.ui

import ru.ralveno.example.base.ViewState
import ru.ralveno.example.base.model.BaseDashboardAdapterItem

/**
 * The rows this dashboard widget contributes; the dashboard hands them to its aggregator.
 */
data class WalletViewState(val items: List<BaseDashboardAdapterItem>) : ViewState
