package ru.ralveno.ui.carddesign.landing

import ru.ralveno.data.models.IndividualCardDesign

/**
 * The privileges of the selected product, one line each.
 */
data class ShowPrivileges(val privileges: List<String>) : CardDesignLandingViewState()

/**
 * The design pictures to show on the card.
 */
data class ShowImages(val images: List<String>) : CardDesignLandingViewState()

/**
 * Opens the contract picker with the current choice among the available agreements.
 */
data class SelectContract(val chosenId: String, val availableIds: List<String>) : CardDesignLandingViewState()

/**
 * Goes on to the name and design pick step with this design.
 */
data class OpenNextStep(val contract: IndividualCardDesign) : CardDesignLandingViewState()
