package ru.ralveno.example.banners.card.ui

import ru.ralveno.example.base.ViewState
import ru.ralveno.example.base.model.BaseDashboardAdapterItem

/**
 * The card banners this dashboard widget contributes; the dashboard hands them to its aggregator.
 */
data class BannerCardShowData(val items: List<BaseDashboardAdapterItem>) : ViewState
