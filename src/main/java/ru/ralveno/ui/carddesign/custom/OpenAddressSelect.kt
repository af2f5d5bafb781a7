/*
 * Event passing the selected design and the alternative-design flag to address selection.
 */
package ru.ralveno.ui.carddesign.custom

import ru.ralveno.data.models.IndividualCardDesign

data class OpenAddressSelect(
    val model: IndividualCardDesign,
    val useAlternative: Boolean
) : CustomCardDesignViewState()
