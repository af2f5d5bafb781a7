/*
 * Moves on with the design; withFinish is true only when the agreement was chosen automatically.
 */
package ru.ralveno.ui.carddesign.landing.simple

import ru.ralveno.data.models.IndividualCardDesign

data class OpenNextStep(
    val model: IndividualCardDesign,
    val withFinish: Boolean
) : DesignSimpleLandingViewState()
