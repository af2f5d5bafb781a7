package ru.ralveno.ui.detailed

/**
 * The refreshed product list for the cards pager.
 */
data class UpdateProducts(val list: List<Any?>) : ContractDetailedViewState()
