package ru.ralveno.calculate.ui.deposit.adapter.uiModel

import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Period rows of the calculator and of the deposit detail.
 */
data class DefaultEventsUIModel(val periods: List<AdapterType>)
