package ru.ralveno.calculate.ui.deposit.adapter.uiModel

import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Term rows (bubbles) of the calculator.
 */
data class TermsEventsUIModel(val items: List<AdapterType>)
