package ru.ralveno.calculate.ui.deposit.adapter.uiModel

import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Offer, header and lost-deposit rows of the calculator.
 */
data class OffersBannerEventsUIModel(val items: List<AdapterType>)
