package ru.ralveno.example.banners.total_balance.ui

import ru.ralveno.example.base.ViewState
import ru.ralveno.example.base.model.BaseDashboardAdapterItem

/**
 * The rows this dashboard widget contributes; the dashboard hands them to its aggregator.
 */
data class BannerTotalBalanceViewState(val items: List<BaseDashboardAdapterItem>) : ViewState
