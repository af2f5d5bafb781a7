/*
 * Immutable screen state carrying the dashboard adapter items to render.
 */
package ru.ralveno.example.insurance.ui

import ru.ralveno.example.base.ViewState
import ru.ralveno.example.base.model.BaseDashboardAdapterItem

data class InsuranceViewState(
    val list: List<BaseDashboardAdapterItem>,
) : ViewState
