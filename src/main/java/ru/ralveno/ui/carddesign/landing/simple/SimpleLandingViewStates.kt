package ru.ralveno.ui.carddesign.landing.simple

/**
 * The design pictures to show on the card.
 */
data class ShowImages(val images: List<String>) : DesignSimpleLandingViewState()

/**
 * Opens the contract picker with the selected agreement among the ones to include.
 */
data class SelectContract(val selectedId: String, val includeIds: List<String>) : DesignSimpleLandingViewState()
