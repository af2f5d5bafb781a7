package ru.ralveno.products_showcase.common

/**
 * Starts the order-card scenario for the catalogue item key it carries.
 */
data class OrderCardScenario(val scenarioParams: String) : BaseShowCaseViewState()
