package ru.ralveno.ui.carddesign.designpick

import ru.ralveno.data.models.IndividualCardDesign

/**
 * Names are confirmed: the custom design step opens with this model.
 */
data class GoToCustomDesign(val cardDesign: IndividualCardDesign) : CardDesignPickViewState()
